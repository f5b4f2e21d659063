/*
 * Only plain public fields with no initializers, so any of them, the list included, stays null
 * unless the reply fills it. Each privilege item holds display strings plus lists of tags and
 * tips.
 */
package com.didi.sdk.business.core.home.orderboom.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

import tag.TagItem;

/**
 * The driver's order privileges: each with its title, icon, price type, tags, tips and the page
 * it opens.
 */
public class PrivilegeListResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<PrivilegeItem> list;

        public static class PrivilegeItem {
            public String title;
            public String iconUrl;
            public String priceTypeText;
            public List<TagItem> tags;
            public List<String> tips;
            public String jumpUrl;
        }
    }
}
