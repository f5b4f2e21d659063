/*
 * Wraps a LoadingDialog behind the loading-dialog service interface, creating the dialog once at
 * construction and handing the same instance back from every show and accessor method. All show
 * variants go through showInternal, which can swap the message and, for a positive timeout, post a
 * runnable that later calls dismiss. dismiss closes the dialog and cancels and clears that
 * runnable, and isShowing reports the dialog's progress state.
 */
package businessview

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import annotations.ApiEntry
import annotations.PublicField
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.UiThreadUtils
import com.didi.sdk.tools.widgets.R
import loading.DefaultLoadingDialogFactory
import businessview.LoadingDialog
import loading.LoadingDialogFactory

open class HomeCompanyInfo (
    context: Context, msg: String?, cancelable: Boolean = true, dimEnable: Boolean = true,
    factory: LoadingDialogFactory = DefaultLoadingDialogFactory()
) :
    DialogServiceProvider.LoadingDialogService {

    @PublicField
    @JvmField
    protected var mDialog: LoadingDialog? = null
    protected var autoDismissRunnable: Runnable? = null

    init {
        // A null msg falls back to the default tips string resource, while an empty string is
        // passed through as given.
        val dialogMsg =
            msg ?: context.resources.getString(R.string.kf_default_loading_tips)
        mDialog = LoadingDialog.create(
            context,
            dialogMsg, cancelable, dimEnable, factory)
    }

    companion object {
        @ApiEntry
        @JvmStatic
        fun create(
                context: Context,
                msg: String?,
                cancelable: Boolean = true,
                dimEnable: Boolean = true,
                factory: LoadingDialogFactory?
        ): HomeCompanyInfo {
            // A null factory from Java callers becomes a DefaultLoadingDialogFactory, matching the
            // constructor's default.
            return HomeCompanyInfo(
                    context,
                    msg,
                    cancelable,
                    dimEnable,
                    factory ?: DefaultLoadingDialogFactory()
            )
        }
    }

    override fun getInstance(): Dialog? {
        return mDialog
    }

    override fun show(): Dialog? {
        showInternal()
        return mDialog
    }

    override fun showWithMessage(msg: String?): Dialog? {
        showInternal(msg)
        return mDialog
    }

    // Shows the dialog, optionally replacing its message and scheduling an automatic dismiss.
    private fun showInternal(msg: String? = null, autoDismissInMs: Long = 0) {
        mDialog?.apply {
            try {
                // TextUtils.isEmpty treats null and "" alike, so show() keeps whatever message the
                // dialog already has.
                if (!TextUtils.isEmpty(msg)) {
                    setMessage(msg)
                }
                show()
                // Zero or negative timeouts never schedule a dismiss; showWithTimeout(3000) posts
                // a dismiss about 3000 ms after showing.
                if (autoDismissInMs > 0) {
                    // The runnable is created only when absent, so repeated timed shows post the
                    // same instance.
                    setupAutoDismiss()
                    UiThreadUtils.postDelayed(
                        autoDismissRunnable,
                        autoDismissInMs
                    )
                }
            } catch (ex: Exception) {
            }
        }
    }

    override fun showWithTimeout(timeout: Long): Dialog? {
        showInternal(null, timeout)
        return mDialog
    }

    override fun dismiss() {
        try {
            mDialog?.dismiss()
        } catch (ignored: Exception) {
        }
        // Nulling the runnable after removal makes the next timed show build a fresh one.
        autoDismissRunnable?.let {
            Schedulers.Companion.removeCallbacks(it)
            autoDismissRunnable = null
        }
    }

    val isLoading: Boolean
        get() {
            // Without a dialog, isLoading falls through to false.
            mDialog?.apply {
                return isProgressShowing()
            }
            return false
        }

    private fun setupAutoDismiss() {
        if (autoDismissRunnable == null) {
            autoDismissRunnable = Runnable { dismiss() }
        }
    }

    override fun isShowing(): Boolean {
        return isLoading
    }

}
