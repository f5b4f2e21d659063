/*
 * Keeps at most one LoadingDialog per manager and tracks in the showing flag whether it is up.
 * Each show call dismisses and drops any current dialog before creating a new one. It then
 * attaches cancelListener so a user cancel clears the flag, and sets showing to true. dismiss
 * clears both the dialog reference and the flag.
 */
package pa0;

import android.content.Context;
import android.content.DialogInterface;

import com.peltelin.driver.R;

/**
 * 加载框，进度条管理类
 */
public class LoadingDialogManager {

    public Context context; 
    public LoadingDialog progressDialog;
    public boolean showing = false;

    private void setShowing(boolean showing){
    	this.showing = showing;
    }
    
    /**
     * 加载框是否显示
     */
    public boolean isShowing(){
    	return showing;
    }
    
	/**
	 * Only a cancel of the dialog, for example the back key on a cancelable dialog, resets showing
	 * through this listener.
	 */
	public DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface dialog) {
			setShowing(false);
		}
	};
			
    public LoadingDialogManager(Context context) {

        this.context = context;
    }

    /**
     * 关闭加载框
     */
    public void dismiss() {
		// Exceptions from dismiss are ignored, and the reference and flag are cleared after the
		// try either way. As a result the manager always ends in the not-showing state.
		try {
			if (progressDialog != null) {
	            progressDialog.dismiss();
	            progressDialog = null;
	        }			
		} catch (Exception e) {
		}

        progressDialog = null;
        showing = false;
    }

    /**
     * 默认加载
     * @param iscancel 是否可取消
     */
    public void showLoading(boolean iscancel) {
        try {
            // A failure to read the default string is caught here too, so no loading dialog
            // appears and showing keeps its old value.
            showLoadingWithMessage(iscancel, context.getString(R.string.hh_main_driver_sdk_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载框，带加载文案
     * @param iscancel 是否可取消
     * @param message 加载文案
     */
    public void showLoadingWithMessage(boolean iscancel, String message) {

        try {
            // Any existing dialog is dismissed first, so repeated calls never leave two loading
            // dialogs from the same manager on screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            progressDialog = new LoadingDialog(context);
			progressDialog.setOnCancelListener(cancelListener);
            progressDialog.showWithMessage(iscancel, message);
            // Reached only if construction and showWithMessage return normally; a throw before
            // this leaves showing unchanged.
            showing = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示无遮罩的loading
     */
    public void showLoadingWithoutDim(boolean iscancel, String message) {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Follows the same sequence as showLoadingWithMessage, but with the
            // LoadingDialogWithoutDim theme instead of the default Dialog style.
            progressDialog = new LoadingDialog(context, R.style.LoadingDialogWithoutDim);
            progressDialog.setOnCancelListener(cancelListener);
            progressDialog.showWithMessage(iscancel, message);
            showing = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
