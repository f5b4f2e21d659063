/*
 * Extends CommonDialog into an app-update prompt. The update layout is inflated into the content
 * area, and its title, message, download icon and ring progress views are bound. The dialog is
 * made non-cancelable at construction. showIcon and showProgress switch between the icon and the
 * progress ring. showProgress also turns the cancel button into a non-clickable tip and hides the
 * OK button and separator. setProgress converts a done/total pair into a 0–100 percentage.
 */
package pa0;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.LogHolder;
import com.didi.sdk.tools.widgets.RingProgressBar;
import com.peltelin.driver.R;
import com.peltelin.driver.util.ResourceUtil;

public class UpdateDialog extends CommonDialog {

    public static final int MAX_PROGRESS = 100;

    public RingProgressBar progressBar;
    public LinearLayout progressLayout;
    public ImageView downloadIcon;
    public TextView progressText;
    public TextView updateTitle;
    public EditText messageEdit;

    public UpdateDialog(final Context context) {
        super(context);
        initView();
    }

    public void setProgress(int total, int progress) {
        // Example: total 2048 and progress 512 give 512/2048*100 = 25. Progress above total is
        // clamped to 100. Total 0 with positive progress yields infinity, which the int cast turns
        // into Integer.MAX_VALUE and then 100. Negative results are not clamped.
        int prog = (int) ((double) progress * 1.0 / total * 100);
        if (prog > 100) {
            prog = 100;
        }
        progressBar.setProgress(prog);
        progressText.setText(String.valueOf(prog));
    }

    public void dismissSafely() {
        try {
            dismiss();
            // The listeners are cleared after dismiss so the buttons drop the caller's listeners.
            // Any exception is logged at debug level and dropped.
            submitBtn.setOnClickListener(null);
            cancelBtn.setOnClickListener(null);
        } catch (final Exception e) {
            LogHolder.getLogger().debug("removeDialog-exception");
        }
    }

    public void showIcon() {
        downloadIcon.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    public final void initView() {
        // The update layout goes into CommonDialog's content area, so the ids below are found
        // through the dialog's own view tree.
        super.setContentLayoutRes(R.layout.hh_main_update_dialog_layout);

        downloadIcon = (ImageView) findViewById(R.id.update_dialog_download_icon);
        progressBar = (RingProgressBar) findViewById(R.id.update_dialog_progress_bar);
        progressLayout = (LinearLayout) findViewById(R.id.update_dialog_progress);
        progressText = (TextView) findViewById(R.id.update_dialog_progress_value);
        updateTitle = (TextView) findViewById(R.id.update_dialog_title);
        messageEdit = (EditText) findViewById(R.id.update_dialog_msgs_et);
        messageEdit.setCursorVisible(false);
        setCancelable(false);
        // The ring's maximum matches the 0–100 scale that setProgress produces.
        progressBar.setmMax(MAX_PROGRESS);
    }

    public void showProgress() {
        downloadIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        // The tip text comes from a string resource and is shown in the cancel button's place
        // through setLoadingTip.
        setLoadingTip(ResourceUtil.getString(getContext(),R.string.hh_main_txt_upgrade_percent));
    }

    public void setUpdateTitle(String title) {
        updateTitle.setText(title);
    }

    public void setLoadingTip(String text) {
        // The cancel button is reused as a status label: clicking is disabled and its colour and
        // background are reset, so it no longer acts as a button.
        cancelBtn.setText(text);
        cancelBtn.setTextColor(getContext().getResources().getColor(R.color.hh_main_color_update_dialog_loading));
        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setClickable(false);
        cancelBtn.setBackgroundResource(R.drawable.hh_main_dialog_button_selector);
        submitBtn.setVisibility(View.GONE);
        buttonSeparator.setVisibility(View.GONE);
    }

    /**
     * 设置消息文本内容
     */
    public void setMessage(String message) {
        messageEdit.setVisibility(View.VISIBLE);
        messageEdit.setText(message);
    }
}
