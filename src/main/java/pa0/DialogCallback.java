/*
 * Callback interface with one method for confirm and one for cancel.
 */
package pa0;

public interface DialogCallback {
    /**
     * 确认
     */
    void onConfirm();
    /**
     * 取消
     */
    void cancel();
}
