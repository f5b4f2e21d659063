// Stand-in for the hot-map SDK's recommend list response: a recommended place with its tags.
package com.didi.sdk.business.core.hotmap.mode;

import java.util.List;

public class RecommendListResponse {

    public static class RecommendItem {
        public HomeCompanyInfo homeCompanyInfo;
        public String distance;
        public List<RecommendTag> recommendTags;
    }
}
