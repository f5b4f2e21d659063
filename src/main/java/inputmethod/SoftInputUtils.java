/*
 * Shows, hides or toggles the soft keyboard. Each method gets the input method manager from the
 * given context through a helper, then makes one request, and no state is kept between calls.
 */
package inputmethod;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemInfoHookUtil;

/**
 * 软键盘控制
 */
public class SoftInputUtils {

    /**
     * 显示软键盘
     *
     * @param activity 上下文
     * @param editText 点击控件
     */
    public static void showKeyboard(Context activity, View editText) {
        // If the helper yields null, the call on the next line throws NullPointerException.
        InputMethodManager imm = (InputMethodManager) SystemInfoHookUtil.getSystemService2(activity, Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     *
     * @param activity 上下文
     * @param editText 点击控件
     */
    public static void hideKeyboard(Context activity, View editText) {
        InputMethodManager imm = (InputMethodManager) SystemInfoHookUtil.getSystemService2(activity, Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, or its token is null. HIDE_NOT_ALWAYS leaves open
        // a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 切换软键盘的状态
     * 如当前为收起变为弹出，若当前为弹出变为收起
     *
     * @param activity 上下文
     */
    public static void toggleKeyboard(Context activity) {
        InputMethodManager imm = (InputMethodManager) SystemInfoHookUtil.getSystemService2(activity, Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
