/*
 * Splits each gap across neighbouring cells so every cell keeps the same width, and adds top space
 * to all rows after the first.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between the cells of a grid of spanCount columns: horizontal between columns, vertical between rows. */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each column gives up the same width, so the cells stay equal.
        outRect.left = column * horizontalSpace / spanCount
        // Example: spanCount 3 and horizontalSpace 30 give left/right of 0/20, 10/10 and 20/0, so
        // every inner gap is 30 and every cell loses 20.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position >= spanCount) verticalSpace else 0
    }
}
