package util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

public class ColorUtils {
    private static final int DEFAULT_COLOR = 0xFF1E6FFF;

    /** The colour of "#RRGGBB"/"#AARRGGBB", or the default for an empty or bad value. */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** A left-to-right gradient; unset colours are the default blue. */
    public static GradientDrawable createGradientDrawable(String startColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{parseColor(startColor, DEFAULT_COLOR), parseColor(endColor, DEFAULT_COLOR)});
    }
}
