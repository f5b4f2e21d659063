/*
 * Gives each item space before it, and extra edge space after the last one, along the axis of a
 * LinearLayoutManager.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Space around a linear list: edgeSpace before the first and after the last item, space between. */
class LinearSpaceItemDecoration(private val edgeSpace: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val start = if (position == 0) edgeSpace else space
        val end = if (position == state.itemCount - 1) edgeSpace else 0
        // Any other or missing layout manager is treated as horizontal. Example: edgeSpace 16,
        // space 8, three vertical items: tops of 16, 8 and 8, and only the last gets a bottom of
        // 16.
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.VERTICAL) {
            outRect.set(0, start, 0, end)
        } else {
            outRect.set(start, 0, end, 0)
        }
    }
}
