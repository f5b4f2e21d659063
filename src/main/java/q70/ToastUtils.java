/*
 * Shows toasts from resource ids or format strings. Each helper resolves its text and ends in
 * showToast with the given duration, or with Toast.LENGTH_SHORT when none is passed.
 */
package q70;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToastResWithDuration(Context context, int resId, int duration) {
        CharSequence text = context.getResources().getText(resId);
        showToast(context, text, duration);
    }

    public static void showToastRes(Context context, int resId) {
        CharSequence text = context.getResources().getText(resId);
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Here resId is the format string itself, not a resource id.
     */
    public static void showToastFormatWithDuration(Context context, String resId, int duration, Object... params) {
        // String.format throws IllegalFormatException when params do not match the format; the
        // same holds for every format helper here.
        String text = String.format(resId, params);
        showToast(context, text, duration);
    }

    public static void showToastResFormatWithDuration(Context context, int resId, int duration, Object... params) {
        String text = String.format(context.getResources().getString(resId), params);
        showToast(context, text, duration);
    }

    public static void showToastResFormat(Context context, int resId, Object... params) {
        String text = String.format(context.getResources().getString(resId), params);
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastFormat(Context context, String text, Object... params) {
        String newStr = String.format(text, params);
        showToast(context, newStr, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // Toast.makeText needs a thread with a Looper, such as the main thread.
        Toast.makeText(context, text, duration).show();
    }
}
