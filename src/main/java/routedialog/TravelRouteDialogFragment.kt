/*
 * newInstance puts the travel id into the arguments and the model into a field, and display shows
 * the fragment under TAG. onCreateDialog builds the title and message from the model. The confirm
 * button has no handler, so it only closes the dialog, and each dismissal reaches the listener
 * after the fragment's own handling.
 */
package routedialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.peltelin.driver.R

/** The carpool travel's route: the title and the stops, one a line. */
class TravelRouteDialogFragment : DialogFragment() {

    interface OnDismissListener {
        fun onDismiss()
    }

    private var model: SFCRouteDialogModel? = null
    private var dismissListener: OnDismissListener? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun setDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    fun display(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    /**
     * A null model or null stops gives no title and an empty message. Stops A and B show as two
     * lines.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(model?.title)
            .setMessage(model?.stops.orEmpty().joinToString("\n"))
            .setPositiveButton(R.string.confirm, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    companion object {
        const val TAG = "TravelRouteDialogFragment"

        @JvmStatic
        fun newInstance(travelId: String, model: SFCRouteDialogModel) = TravelRouteDialogFragment().also {
            it.arguments = Bundle().apply { putString("travel_id", travelId) }
            it.model = model
        }
    }
}
