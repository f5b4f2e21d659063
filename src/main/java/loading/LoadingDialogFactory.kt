/*
 * One method: given a context, it returns a businessview LoadingDialog for it.
 */
package loading

import android.content.Context
import businessview.LoadingDialog

/**
 * Makes the loading dialog that businessview's loading-dialog service shows.
 */
interface LoadingDialogFactory {
    fun create(context: Context): LoadingDialog
}
