/*
 * Gson model of the scene card reply. Data and both texts are nullable, and a null data is what
 * makes the presenter hide the card.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The scene card of an order ("dGetSceneCard"): its title and text; no data, no card.
 */
class SceneCardResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var title: String? = null
        var content: String? = null
    }
}
