// Stand-in for the hot-map SDK's place info of a recommendation: its hot tag.
package com.didi.sdk.business.core.hotmap.mode;

public class HomeCompanyInfo {
    public String hotTag;
}
