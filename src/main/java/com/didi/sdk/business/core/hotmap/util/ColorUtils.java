/*
 * Returns a color that keeps its RGB channels and replaces alpha with a 0–1 fraction scaled to
 * 0–255.
 */
package com.didi.sdk.business.core.hotmap.util;

import android.graphics.Color;

public final class ColorUtils {

  public static int withAlpha(String colorHex, float alpha) {
    return withAlpha(Color.parseColor(colorHex), alpha);
  }

  public static int withAlpha(int color, float alpha) {
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    // The cast truncates and the result is clamped: 0.5 gives 127, 1.2 gives 306 and then 255, and
    // negative fractions give 0.
    int newAlpha = (int) (255 * alpha);
    if (newAlpha < 0) {
      newAlpha = 0;
    } else if (newAlpha > 255) {
      newAlpha = 255;
    }
    return Color.argb(newAlpha, red, green, blue);
  }

  public static final int MAX_ALPHA = 255;
}
