/*
 * One shared instance compares only the activity's simple class name. A class of that name in any
 * package matches, and a null activity gives false.
 */
package router

import android.app.Activity

/**
 * Knows the order pages by their activity: the order serving page is OrderServingActivity.
 */
class OrderPageRouter private constructor() {

    fun isOrderServingPage(activity: Activity?): Boolean =
        activity?.javaClass?.simpleName == "OrderServingActivity"

    companion object {
        private val INSTANCE = OrderPageRouter()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
