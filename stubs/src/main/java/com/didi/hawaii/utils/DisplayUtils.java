// Stand-in for the map SDK's display helper: dp to pixels by the display density.
package com.didi.hawaii.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
