// Stand-in for the map SDK's bubble tracking parameters.
package com.didi.sdk.map.common.base.bubble;

public class BubbleOmega {
    public static class ExtOmegaParam {
        public String pageId;
    }
}
