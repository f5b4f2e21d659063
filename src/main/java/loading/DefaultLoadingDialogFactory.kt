/*
 * Returns a new businessview LoadingDialog for the given context on every call and holds no state.
 */
package loading

import android.content.Context
import businessview.LoadingDialog

/**
 * The plain loading dialog.
 */
class DefaultLoadingDialogFactory : LoadingDialogFactory {
    override fun create(context: Context): LoadingDialog = LoadingDialog(context)
}
