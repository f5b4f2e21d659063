/*
 * Checks the recommend card tracking. A click event carries the hot tag, the distance, the joined
 * tag texts and an online status of 0, all read back through lastEvent. A show event for a null
 * item is still sent but has no hot_tag.
 */
package hotmap

import com.didi.sdk.business.core.hotmap.mode.HomeCompanyInfo
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.peltelin.driver.util.TrackEventUtilTest.lastEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapOmegaUtilV2Test {

    @Test
    fun recommendCardClickCarriesTagsDistanceAndOnlineState() {
        val item = RecommendListResponse.RecommendItem().apply {
            homeCompanyInfo = HomeCompanyInfo().apply { hotTag = "airport" }
            distance = "2km"
            // The middle tag has no text, so it is skipped and feature_tag reads busy,near.
            recommendTags = listOf(RecommendTag().apply { text = "busy" }, RecommendTag(), RecommendTag().apply { text = "near" })
        }
        MapOmegaUtilV2.trackRecommendCardClick(item)
        val p = lastEvent("hh_hotmap_recommend_card_ck")
        assertEquals("airport", p.getString("hot_tag"))
        assertEquals("2km", p.getString("distance"))
        assertEquals("busy,near", p.getString("feature_tag"))
        assertEquals(0, p.getInt("online_status"))

        // A null item must not stop the show event from being sent. The event then simply lacks
        // the item's fields.
        MapOmegaUtilV2.trackRecommendCardShow(null)
        assertFalse(lastEvent("hh_hotmap_recommend_card_sw").has("hot_tag"))
    }
}
