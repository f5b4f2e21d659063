package vl

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the city list, bound to its item.
 */
abstract class BaseCityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: Item?, position: Int)
}
