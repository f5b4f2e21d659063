/*
 * Reports an option flag as 1 or 0 through ServingOmegaUtil.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.peltelin.driver.order_serving.ServingOmegaUtil

class EvaluateUtil {
    companion object {
        @JvmStatic
        fun setOptionState(option_state :Int) {

            // Only exactly 1 maps to 1; any other value, such as 2 or -1, is reported as 0.
            var state = if (option_state ==1) 1 else 0
            ServingOmegaUtil.reportOption(state)
        }
    }

}
