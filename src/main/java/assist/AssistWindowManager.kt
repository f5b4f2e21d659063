/*
 * A Kotlin object holding one AssistWindow, whose volatile flag lets any thread set and read the
 * showing state.
 */
package assist

/**
 * The assistant's floating window and whether it is on screen.
 */
object AssistWindowManager {

    class AssistWindow {
        @Volatile
        private var showing = false

        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        fun isShowing() = showing
    }

    private val window = AssistWindow()

    @JvmStatic
    fun getWindow() = window
}
