/*
 * Declares the view for recommended passengers, which a RecommendPsgPresenter drives through calls
 * for visibility, data, timed text and dismissal; setPresenter gives the view its link back to
 * that presenter.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgPresenter

/**
 * @description 司机推荐乘客View接口
 */
interface IRecommendPsgView : IBaseView {

    fun setViewVisible(visibleValue: Int)

    fun setRecommendInfo(info: RecommendPsgResponse.Data)

    fun showContentText(showText: String?, contentShowDuration: Int)

    fun setPresenter(presenter: RecommendPsgPresenter?)

    fun dismiss()

}
