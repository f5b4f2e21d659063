package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * View tree helpers.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Removes the view from its parent, if it has one. */
    public static void detachFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
