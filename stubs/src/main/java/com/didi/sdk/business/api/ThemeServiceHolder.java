// Stand-in for the business API's holder of the theme service: the brand colours of the app.
package com.didi.sdk.business.api;

import android.graphics.Color;

public class ThemeServiceHolder {

    public interface ThemeService {
        int getHighlightColor();
    }

    private static final int HIGHLIGHT = Color.parseColor("#FF6435");

    public static ThemeService getThemeService() {
        return () -> HIGHLIGHT;
    }
}
