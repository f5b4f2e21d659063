/*
 * A multitype ItemViewBinder that shows the car name and selected state, and reports a tap through
 * onSelect. The binder doesn't change the selection itself, so the callback must update the items
 * and rebind.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import me.drakeet.multitype.ItemViewBinder
import model.SelectItems

/** A car type of the travel confirm dialog: its name, highlighted when selected; a tap selects it. */
class CarItemViewBinder(private val onSelect: (SelectItems.CarSelectItem) -> Unit) :
    ItemViewBinder<SelectItems.CarSelectItem, CarItemViewBinder.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.sfc_select_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: SelectItems.CarSelectItem) {
        holder.textView.text = item.carItem.name
        holder.textView.isSelected = item.isSelected
        /**
         * The listener is replaced on every bind, so a recycled view reports the item it now
         * shows.
         */
        holder.textView.setOnClickListener { onSelect(item) }
    }
}
