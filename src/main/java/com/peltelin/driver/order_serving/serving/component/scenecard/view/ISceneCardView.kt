/*
 * Declares the view contract that a SceneCardPresenter drives: visibility, card data and a link
 * back to the presenter.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import com.didi.sdk.business.view.base.IBaseView
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * @description 司机场景卡片相关逻辑接口
 */
interface ISceneCardView : IBaseView {

    fun setViewVisible(visibleValue: Int)

    /**
     * The data is nullable, so an implementation must handle a missing card.
     */
    fun setSceneCardInfo(info: SceneCardResponse.Data?)

    fun setPresenter(presenter: SceneCardPresenter?)
}
