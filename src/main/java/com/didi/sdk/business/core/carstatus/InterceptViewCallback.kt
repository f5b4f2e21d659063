/*
 * Turns button clicks on the intercept dialog into broadcasts for the trip-end page.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * 拦截弹窗按钮点击回调
 */
class InterceptViewCallback : DialogServiceProvider.ButtonClickListener {

    override fun onButtonClick(buttonType: Int, schemeType: Int, key: String?) {
        // 通过广播通知行程结束页
        if (schemeType == 4) {
            // A schemeType of 4 wins over buttonType, so a type-2 button with schemeType 4 sends
            // only this broadcast. Other combinations send nothing.
            BroadcastUtil.sendBroadcast("action_finish_trip_end_page")
        } else if (buttonType == 2) {
            BroadcastUtil.sendBroadcast("action_finish_trip_end_page_resume_countdown")
        }
    }
}
