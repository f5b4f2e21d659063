// Stand-in for the hot-map SDK's hot-map info response: the dispatch centre's guide texts.
package com.didi.sdk.business.core.hotmap.mode;

public class XHotMapInfoResponse {

    public static class XHotMapInfo {

        public static class DispCenter {
            public String recType;
            public String distDesc;
            public String etaDesc;
        }
    }
}
