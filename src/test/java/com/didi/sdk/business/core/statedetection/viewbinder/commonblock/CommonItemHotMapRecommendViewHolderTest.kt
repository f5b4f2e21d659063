/*
 * Robolectric test of the hot-map recommendation row bound through MultiTypeAdapter. It binds a
 * place with four labels and a recommendation, checks the texts, the label count, visibilities and
 * the fallback highlight color, then clicks navigate and checks the geo intent and the tracking
 * event. The same holder is then rebound with a label-less place, and the stale labels must be
 * gone.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.Data.Item
import com.peltelin.driver.util.TrackEventUtilTest.lastEvent
import org.junit.Assert.assertEquals
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonItemHotMapRecommendViewHolderTest {

    @Test
    fun bindsTheRowAndTheNavigateButtonOpensTheMapAtThePlace() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The second constructor argument is a two-parameter callback that the test ignores.
        val binder = CommonItemHotMapRecommendViewHolder(activity) { _, _ -> }
        val item = Item().apply {
            lat = 39.9; lng = 116.4; name = "Airport T3"; distanceDesc = "3.2km"
            // Four labels are supplied, but only three are expected to be laid out.
            labels = (1..4).map { n -> Item.Label().apply { text = "L$n"; textColor = "#FF0000" } }
            // highlightColor is not a parsable color, so the view is expected to use its fallback.
            recommend = Item.Recommend().apply { text = "Busy"; highlightText = "x1.5"; highlightColor = "bad" }
        }
        val adapter = MultiTypeAdapter(listOf(item))
        adapter.register(Item::class.java, binder)
        // The view type comes from the adapter's registration of Item.
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)

        with((holder as CommonItemHotMapRecommendViewHolder.ViewHolder).binding) {
            assertEquals("Airport T3", locationTv.text.toString())
            assertEquals("3.2km", tvDistanceDesc.text.toString())
            assertEquals(3, llLabels.childCount)
            assertEquals(View.VISIBLE, llRecommend.visibility)
            // The fallback color applied when highlightColor cannot be parsed.
            assertEquals(0xFFFB6C02.toInt(), tvRfHighlightText.currentTextColor)
            assertEquals(View.GONE, ivRfGuideIcon.visibility)
            assertEquals(View.INVISIBLE, line.visibility)
            tvNaviBtn.performClick()
        }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The geo URI repeats the coordinates as the query and percent-encodes the name, turning
        // the space into %20.
        assertEquals("geo:39.9,116.4?q=39.9,116.4(Airport%20T3)", started.data.toString())
        // The navigate click also records a tracking event that carries the place name.
        assertEquals("Airport T3", lastEvent("hh_hotmap_recommend_poi_navi_ck").getString("poi_name"))

        // The row recycled for a place without labels shows none of the last place's.
        adapter.items = listOf(Item().apply { name = "Station" })
        adapter.bindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.binding.llLabels.visibility)
        assertEquals(0, holder.binding.llLabels.childCount)
    }
}
