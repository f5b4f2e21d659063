// Stand-in for the business API's theme: the primary colour is the brand's highlight colour.
package com.didi.sdk.business.api;

public class ThemeConfig {

    private static final ThemeConfig INSTANCE = new ThemeConfig();

    public static ThemeConfig getInstance() {
        return INSTANCE;
    }

    public int getPrimaryColor() {
        return BusinessApi.getInstance().highlightColor();
    }
}
