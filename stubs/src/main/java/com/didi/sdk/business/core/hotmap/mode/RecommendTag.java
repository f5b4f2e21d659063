// Stand-in for the hot-map SDK's recommend tag: a name and a text.
package com.didi.sdk.business.core.hotmap.mode;

public class RecommendTag {
    public String name;
    public String text;
}
