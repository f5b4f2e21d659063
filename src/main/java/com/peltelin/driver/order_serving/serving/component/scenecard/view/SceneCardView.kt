/*
 * Implements ISceneCardView as a LinearLayout. setPresenter attaches this view to the presenter,
 * which then sets the texts and the visibility on it. The title and content TextViews are looked
 * up on each call, so both must be among the inflated children.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter

/**
 * The serving page's scene card (in hh_serving_activity): the card's title and text, shown or
 * hidden as its presenter says.
 */
class SceneCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ISceneCardView {

    override fun setViewVisible(visibleValue: Int) {
        visibility = visibleValue
    }

    override fun setSceneCardInfo(info: SceneCardResponse.Data?) {
        // A null info sets both texts to null rather than leaving an old card's text in place.
        findViewById<TextView>(R.id.scene_card_title).text = info?.title
        findViewById<TextView>(R.id.scene_card_content).text = info?.content
    }

    override fun setPresenter(presenter: SceneCardPresenter?) {
        presenter?.setView(this)
    }
}
