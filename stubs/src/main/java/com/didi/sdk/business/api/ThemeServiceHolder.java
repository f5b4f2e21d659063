// Stand-in for the business API's holder of the theme service: the brand colours of the app.
package com.didi.sdk.business.api;

public class ThemeServiceHolder {

    public interface ThemeService {
        /** The highlight colour as "#RRGGBB". */
        String getHighlightColor();
    }

    private static final String HIGHLIGHT = "#FF6435";

    public static ThemeService getThemeService() {
        return () -> HIGHLIGHT;
    }
}
