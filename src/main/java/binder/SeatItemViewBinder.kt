/*
 * Binds each seat count into the shared sfc_select_item TextView; counts at or below disableCount
 * show disabled with no click listener, and the rest report taps through onChanged.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import me.drakeet.multitype.ItemViewBinder
import model.SelectItems

/**
 * A seat count of the travel confirm dialog, highlighted when selected; the first disableCount
 * counts can't be picked, the others are selected by a tap.
 */
class SeatItemViewBinder(private val disableCount: Int, private val onChanged: (SelectItems.SeatSelectItem) -> Unit) :
    ItemViewBinder<SelectItems.SeatSelectItem, SeatItemViewBinder.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.sfc_select_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: SelectItems.SeatSelectItem) {
        /**
         * For example, with disableCount 2, seats 1 and 2 are disabled and 3 and up can be
         * selected.
         */
        val enabled = item.seatCount > disableCount
        holder.textView.text = item.seatCount.toString()
        holder.textView.isSelected = item.isSelected
        holder.textView.isEnabled = enabled
        /**
         * Passing null clears a listener left from the view's previous item after recycling.
         */
        holder.textView.setOnClickListener(if (enabled) { _ -> onChanged(item) } else null)
    }
}
