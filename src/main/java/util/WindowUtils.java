/*
 * Makes a window's status bar see-through, lays the content out beneath it, and picks the shade of
 * the status bar icons.
 */
package util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class WindowUtils {

    /** Transparent status bar over the content, with dark icons when lightStatusBar. */
    public static void configureWindow(Window window, boolean lightStatusBar) {
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the bit undoes an earlier light setting, because the flags start from the
            // decor view's current ones.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
