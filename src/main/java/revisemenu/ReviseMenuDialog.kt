/*
 * Builder writes the texts and the listener straight into the one dialog it returns.
 * onCreateDialog turns the two texts into list items.
 */
package revisemenu

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Menu of an address row: modify or delete.
 */
class ReviseMenuDialog : DialogFragment() {
    /**
     * String resource ids that getString reads only when the dialog is created, so both must be
     * set before it is shown.
     */
    private var modifyText = 0
    private var deleteText = 0
    private var listener: OnMenuClickListener? = null

    /**
     * Item 0 calls onModifyClick and any other index calls onDeleteClick. With no listener, a tap
     * only closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf(getString(modifyText), getString(deleteText))) { _, which ->
                if (which == 0) listener?.onModifyClick(this) else listener?.onDeleteClick(this)
            }.create()

    abstract class OnMenuClickListener {
        abstract fun onModifyClick(dialog: DialogFragment)
        abstract fun onDeleteClick(dialog: DialogFragment)
    }

    class Builder {
        private val dialog = ReviseMenuDialog()

        fun setModifyText(res: Int) = apply { dialog.modifyText = res }
        fun setDeleteText(res: Int) = apply { dialog.deleteText = res }
        fun setOnMenuClickListener(listener: OnMenuClickListener) = apply { dialog.listener = listener }
        /**
         * Returns the same instance every time, so one Builder makes one dialog.
         */
        fun build(): ReviseMenuDialog = dialog
    }
}
