package dh;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SCENE and PARAMS_MSG are key names for scene and message parameters.
 */
public interface ServingDialog {

    String SCENE = "params_scene";
    String PARAMS_MSG = "params_msg";

    /**
     * 对话框的使用场景
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Scene {
        /**
         * 历史详情页调用
         */
        int SCENE_HISTORY_DETAIL = 1;
        /**
         * 结束行程页调用
         */
        int SCENE_TRIP_END = 2;
        /**
         * 乘客已取消
         */
        int SCENE_CANCELED_BY_PASSENGER = 3;
    }

    /**
     * 显示对话框
     *
     * @param activity activity
     * @param scene 场景
     * @param title title
     * @param message 内容
     */
    void showDialog(Context activity, int scene, String title, String message);

    /**
     * 设置弹窗是否可取消
     *
     * @param cancel 是否可取消
     */
    void setCancelable(boolean cancel);
}
