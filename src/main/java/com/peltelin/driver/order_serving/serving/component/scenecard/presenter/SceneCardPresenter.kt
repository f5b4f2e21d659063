/*
 * Requests an order's scene card through SceneCardRequest and pushes the outcome to the attached
 * view, which it reaches through mView from IPresenter. A reply is used only when its errno is 0.
 * Otherwise the view gets null texts and is set to GONE.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.business.view.base.IPresenter
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

/**
 * Asks for the order's scene card and shows it on the view; an error or an empty card hides it.
 */
class SceneCardPresenter(context: Context?) : IPresenter<ISceneCardView>(context) {

    fun requestSceneCard(orderId: String?) {
        SceneCardRequest().requestSceneCard(orderId, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(id: String?, response: SceneCardResponse?) {
                // A null response also fails the errno check, because null == 0 is false; errno 1,
                // for example, gives data null.
                val data = if (response?.errno == 0) response.data else null
                // mView may be unset when the reply arrives, so each call on it is null-safe.
                mView?.setSceneCardInfo(data)
                mView?.setViewVisible(if (data == null) View.GONE else View.VISIBLE)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                mView?.setViewVisible(View.GONE)
            }
        })
    }
}
