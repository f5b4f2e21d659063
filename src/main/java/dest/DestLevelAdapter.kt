/*
 * Shows a list of destination-level items in a RecyclerView and highlights the one whose selected
 * flag is 1. onCreateViewHolder inflates each row, and onBindViewHolder fills in the title and
 * description. A selected row gets a rounded two-color gradient and white text, and other rows get
 * a fixed background with darker text. Tapping an unselected row saves its title through
 * DestSelectionStore, clears every item's flag, marks the tapped item and rebinds the whole list,
 * so selection state lives in the shared items list.
 */
package dest

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.modesettings.DestSelectionStore
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

class DestLevelAdapter(
    private val context: Context,
    val items: ArrayList<RealItems.IsDirect>
) : RecyclerView.Adapter<DestLevelAdapter.DestLevelViewHolder>(){

    companion object {

        private const val DP_RADIUS = 10f

        /**
         * A tap on a row that is already selected does nothing. Clearing all flags before setting
         * one leaves exactly one selected item. A full notify redraws every row because the
         * previously selected position is not tracked.
         */
        @SuppressLint("NotifyDataSetChanged")
        private fun onItemClick(data: RealItems.IsDirect, adapter: DestLevelAdapter, view: View) {
            if (data.selected == 0) {
                DestSelectionStore.saveTitle(data.title)
                adapter.items.forEach { it.selected = 0 }
                data.selected = 1
                adapter.notifyDataSetChanged()
            }
        }

    }
    class DestLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Uses the system display metrics, not the adapter context's. For example, 10 dp at density 3
     * gives 30 px.
     */
    fun Float.dpToPx(): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

    /**
     * A null string, or one Color.parseColor rejects, yields the fallback, which is transparent by
     * default, instead of throwing.
     */
    fun String?.parseColorOr(@ColorInt fallback: Int = Color.TRANSPARENT): Int =
        this?.let { runCatching { Color.parseColor(it) }.getOrDefault(fallback) } ?: fallback

    /**
     * Two or more colors become a gradient, and invalid entries turn transparent. One color
     * becomes a solid fill, and a null or empty list gives transparent. Each radius fills an x/y
     * pair, clockwise from the top left, in pixels.
     */
    fun applyGradient(
        drawable: GradientDrawable,
        colors: List<String>?,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
    ): GradientDrawable {
        var applied = false
        if (!colors.isNullOrEmpty() && colors.size >= 2) {
            val parsed = colors.map { it.parseColorOr() }.toIntArray()
            drawable.colors = parsed
            applied = true
        }
        if (!applied) {
            drawable.setColor(colors?.getOrNull(0)?.parseColorOr() ?: Color.TRANSPARENT)
        }
        drawable.orientation = orientation
        // 四角圆角（像素）
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        return drawable
    }

    override fun onBindViewHolder(holder: DestLevelViewHolder, position: Int) {
        val data = items[position]
        holder.levelTitleTV.text = data.title
        holder.levelDescTV.text = data.desc

        if (data.selected == 1) {

            // The 10 dp radius is converted to pixels for all four corners.
            val float = DP_RADIUS
            val colors = arrayOf(
                BusinessApi.getInstance().gradientStartColor(),
                BusinessApi.getInstance().gradientEndColor()
            )
            holder.itemView.background = applyGradient(
                GradientDrawable(),
                colors.toList(),
                topLeftRadius = float.dpToPx(),
                topRightRadius = float.dpToPx(),
                bottomLeftRadius = float.dpToPx(),
                bottomRightRadius = float.dpToPx()
            )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context,R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context,R.color.white))
        } else {
            // Recycled holders may still carry the highlighted style, so this branch resets the
            // background and both text colors.
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context,R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context,R.color.color_969699))
        }

        // The listener captures this bind's item. The rebind after a tap replaces it.
        holder.itemView.setOnClickListener { onItemClick(data, this, it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DestLevelViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.hh_modesettings_dest_level_item_layout, parent,false)
        return DestLevelViewHolder(itemView)
    }
}
