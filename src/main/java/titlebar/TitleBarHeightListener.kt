/*
 * Callback that receives the title bar's new height.
 */
package titlebar

interface TitleBarHeightListener {
    fun onTitleBarHeightChanged(height: Int)
}
