/*
 * Loads the drawable from the view's context, rounds it when it is a GradientDrawable, then sets
 * it as background or foreground; a missing drawable leaves the view unchanged.
 */
package dn;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Puts a drawable resource behind a view, with rounded corners when it is a shape.
 */
public final class ViewBackgroundUtil {

    private ViewBackgroundUtil() {
    }

    /**
     * Sets the drawable as the view's background (as its foreground when asForeground is set); a
     * shape gets corners of radiusDp.
     */
    public static void applyBackground(View view, int drawableRes, boolean asForeground, int radiusDp) {
        Drawable drawable = view.getContext().getDrawable(drawableRes);
        if (drawable == null) {
            return;
        }
        // Mutated so the new radius does not spread to other users of the same resource.
        drawable = drawable.mutate();
        // The radius is in pixels, for example 8 dp at density 2 gives 16.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        }
        if (asForeground) {
            view.setForeground(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
