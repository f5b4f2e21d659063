/*
 * Shows a loading dialog with an optional message line. Each constructor inflates the progress
 * layout and binds messageView before returning, so showWithMessage can set the text right away.
 * Cancelability is applied on every show.
 */
package pa0;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;

public class LoadingDialog extends Dialog{

	public Context context;
    public TextView messageView;


    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        initView();
    }

    public LoadingDialog(Context context,int theme) {
        super(context, theme);
        this.context = context;
        initView();
    }

    public void showWithDefaultMessage(boolean iscancel) {
        // Reads the default loading text from resources through the stored context.
        String message = context.getString(R.string.hh_main_driver_sdk_loading);
        showWithMessage(iscancel, message);
    }

    /**
     * 初始化控件
     */
    public final void initView() {

        View view = View.inflate(context, R.layout.hh_main_driver_sdk_ride_ex_progress_dialog_layout, null);

        super.setContentView(view);

        messageView = (TextView) view.findViewById(R.id.tv_msg);

    }

    public void showWithMessage(boolean iscancel, String message) {

        try {
            setCancelable(iscancel);
            // If TextUtil.isEmpty reports the message as empty, the text view is hidden rather
            // than shown blank. Exceptions during show are printed and swallowed.
            if (TextUtil.isEmpty(message)){
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
            super.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
