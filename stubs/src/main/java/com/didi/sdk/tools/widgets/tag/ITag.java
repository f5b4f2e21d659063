// Stand-in for the SDK's tag type: a tag's text and colour (#RRGGBB, may be empty).
package com.didi.sdk.tools.widgets.tag;

public interface ITag {
    String getText();

    String getColor();
}
