package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

/**
 * Adds sign-guide callbacks to the pay-method click callbacks, so one listener serves both.
 */
interface OnPayWithGuideSignListener : OnPayMethodClickListener {
    /**
     * 点击免密签约引导的前去按钮
     */
    fun onGuideSignClick(@Nullable signGuideModel: SignGuideModel)

    /**
     * 单个支付方式点击
     * @param  position  支付方式 Position
     * @param  guideModel 点击支付方式
     * @param  isLast 是否为最后一项
     */
    fun onGuideSignItemClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)
}
