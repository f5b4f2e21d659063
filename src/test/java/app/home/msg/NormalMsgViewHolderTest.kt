/*
 * Robolectric tests of the home-list message card that HHHomeListAdapter binds for item type 3.
 * The first test binds a full message, then checks the tips line, the hidden time, and that the
 * button and the card body each open their own URL. The second binds a location-permission
 * reminder and then an ordinary message into the same holder, and checks that the content text is
 * capped at two lines again.
 */
package app.home.msg

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NormalMsgViewHolderTest {

    @Test
    fun homeListCardShowsTheMessageAndItsButtonOpensThePage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val msg = HomeMsg().apply {
            mTitle = "Notice"; mText = "Body"; mPushTimeInSeconds = 1700000000L; mUrl = "kfhxzdriver://card"
            // third_text in the JSON extension supplies the tips line asserted below.
            mExtendValue = "{\"third_text\":\"Tip\"}"
            mActionButton = HomeMsg.ActionButton().apply { mText = "Go"; mUrl = "kfhxzdriver://button" }
        }
        // Type 3 selects the message-card holder; createViewHolder is passed the same type.
        val adapter = HHHomeListAdapter().apply { setItems(listOf(HomeListApi.ItemData(3, msg))) }
        val holder = adapter.createViewHolder(FrameLayout(activity), 3)
        adapter.bindViewHolder(holder, 0)
        val card = holder.itemView
        assertEquals("Tip", card.findViewById<TextView>(R.id.msg_card_tips_view).text.toString())
        // The push time is set, yet the time view is expected to be hidden for this card.
        assertEquals(View.GONE, card.findViewById<View>(R.id.tv_time).visibility)
        // The application shadow records started activities in order, and nextStartedActivity
        // consumes them, so the button and the card each yield their own intent.
        val started = shadowOf(activity.application)
        card.findViewById<View>(R.id.tv_btn).performClick()
        assertEquals("kfhxzdriver://button", started.nextStartedActivity.dataString)
        // A click on the card body, outside the button, opens the card's own URL.
        card.performClick()
        assertEquals("kfhxzdriver://card", started.nextStartedActivity.dataString)
    }

    @Test
    fun aCardRecycledFromAPermissionReminderLimitsTheTextAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reminder = HomeMsg().apply { mSource = "kfdriver_location_permission_home_msg"; mText = "Allow location" }
        val adapter = HHHomeListAdapter().apply {
            setItems(listOf(HomeListApi.ItemData(3, reminder), HomeListApi.ItemData(3, HomeMsg().apply { mText = "Body" })))
        }
        val holder = adapter.createViewHolder(FrameLayout(activity), 3)
        // The reminder is bound first and the ordinary message second into the same holder, so the
        // assertion checks that state left by the reminder is reset.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        // The content text is the first child of the content container.
        val content = holder.itemView.findViewById<ViewGroup>(R.id.msg_card_content_view).getChildAt(0) as TextView
        assertEquals(2, content.maxLines)
    }
}
