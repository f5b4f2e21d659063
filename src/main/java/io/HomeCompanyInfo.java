/*
 * Keeps one popup bubble over the current activity and rewrites its text on each show. The
 * PopupWindow and its TextView are built on the first show and then reused, so dismiss only hides
 * them and a later show brings back the same bubble.
 */
package io;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;

/**
 * The waiting bubble over the trip map: the title with the seconds waited (and the seconds until
 * the passenger is late) and the hint.
 */
public class HomeCompanyInfo {

    private final Context context;
    private final MapRouterContract.Presenter router;
    private PopupWindow popup;
    private TextView text;

    public HomeCompanyInfo(Context context, MapRouterContract.Presenter router) {
        this.context = context;
        this.router = router;
    }

    /**
     * The text is updated even when the popup stays hidden; for example, title "Waiting" with 120,
     * 60 and null content gives "Waiting 120s / 60s" and an empty second line. The bubble appears
     * only for an Activity context, at the top of its decor view.
     */
    public void show(int waitTime, int lateTime, String title, String content) {
        if (popup == null) {
            text = new TextView(context);
            text.setBackgroundColor(0xFFFFF59D);
            text.setTextColor(0xFF000000);
            text.setPadding(16, 8, 16, 8);
            popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        text.setText(title + " " + waitTime + "s / " + lateTime + "s\n" + (content == null ? "" : content));
        if (!popup.isShowing() && context instanceof Activity) {
            popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, 0);
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public String getText() {
        return text == null ? null : text.getText().toString();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
