/*
 * Single-method callback that receives the home title bar's new height as an int.
 */
package gi

/** Told the height of the home page's title bar whenever it changes. */
interface TitleBarHeightObserver {
    fun onTitleBarHeightChanged(height: Int)
}
