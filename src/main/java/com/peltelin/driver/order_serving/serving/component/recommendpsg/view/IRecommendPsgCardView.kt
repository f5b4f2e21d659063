package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter

/**
 * 推荐乘客卡片View接口
 */
interface IRecommendPsgCardView : IBaseView {
    
    /**
     * 展示推荐乘客卡片
     */
    fun showRecommendCard(context: Context?, info: RecommendPsgPopupViewBean)
    
    /**
     * 设置presenter
     */
    fun setPresenter(presenter: RecommendPsgCardPresenter)
}
