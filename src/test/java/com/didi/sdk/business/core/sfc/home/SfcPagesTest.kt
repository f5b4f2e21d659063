/*
 * Exercises two SFC screens inside a plain FragmentActivity: the unsigned recruit fragment and the
 * travel confirm dialog. The recruit test loads the page from the local backend and signs up
 * twice. The first time, with the box unchecked, it signs through the agreement dialog; the second
 * time, with the box checked, it signs directly. It then opens the agreement link. The dialog test
 * shows SFCTravelConfirmDialog with different car and seat inputs and records each selection as
 * "carId/seats/display". Both tests wait for async replies with await.
 */
package com.didi.sdk.business.core.sfc.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackend
import com.didi.sdk.business.core.home.api.HomeSignApi
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import model.SelectItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The SFC recruit page and the travel confirm dialog on a live page. */
@RunWith(RobolectricTestRunner::class)
class SfcPagesTest {

    /**
     * JUnit creates a new instance for every test method, so each test gets a fresh activity. The
     * confirm dialog is later looked up in this activity's fragment manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun recruitPageShowsTheAgreementAndSigns() {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication())
        val fragment = SFCUnSignedFragment.newInstance()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val button = root.findViewById<TextView>(R.id.tv_agree_btn)
        // The button reading "Join" marks that the page's data has loaded.
        await { button.text.toString() == "Join" }
        // Setting the title bar height must move the image container down by the same amount, as
        // its top margin.
        HomeSignApi.getInstance().setTitleBarHeight(30)
        assertEquals(30, (root.findViewById<View>(R.id.sv_img_container).layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)
        // Unchecked, the agreement dialog asks first; agreeing signs.
        button.performClick()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { ShadowToast.getTextOfLatestToast() == "Signed up for carpool" }
        // Checked, it signs at once.
        ShadowToast.reset()
        val check = root.findViewById<ImageView>(R.id.iv_check_agree)
        check.performClick()
        // A tap on the check toggles it to the selected drawable, which is confirmed by the
        // resource the drawable was created from.
        assertEquals(R.drawable.hh_sfc_icon_check_selected, shadowOf(check.drawable).createdFromResId)
        button.performClick()
        await { ShadowToast.getTextOfLatestToast() == "Signed up for carpool" }
        // The latest alert dialog is still the first one, so the checked path showed no new
        // agreement dialog.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog())
        root.findViewById<View>(R.id.tv_agree_tip).performClick()
        // The agreement link is read from the application's shadow as an ACTION_VIEW intent with a
        // loopback URL.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://127.0.0.1/sfc/agreement", opened.dataString)
    }

    @Test
    fun confirmDialogReportsThePickedCarAndSeats() {
        val cars = listOf(ConfirmInfo.CarItem("c1", "Sedan"), ConfirmInfo.CarItem("c2", "SUV"))
        val picked = mutableListOf<String>()
        val listener = object : SFCTravelConfirmDialog.SelectionListener {
            override fun onSelected(carItem: SelectItems.CarSelectItem?, seatItem: SelectItems.SeatSelectItem, display: String) {
                picked.add("${carItem?.carItem?.id}/${seatItem.seatCount}/$display")
            }
        }
        // The preselected car, no seat count (4 seats), a seat count beyond them; seat 1 is taken.
        SFCTravelConfirmDialog.show(ConfirmInfo(null, ConfirmInfo.SeatInfo(null, 0), cars), cars[1], 6, 1, listener)
        idle()
        var root = dialogRoot()
        assertEquals("Confirm your trip", root.findViewById<TextView>(R.id.tv_title).text.toString())
        val seats = root.findViewById<RecyclerView>(R.id.rv_seat_list)
        // With no seat count in the seat info, the list offers four seats.
        assertEquals(4, seats.adapter!!.itemCount)
        // Seat 1 is disabled: tapping it changes nothing.
        seats.getChildAt(0).performClick()
        root.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        // The preselected SUV comes back with 4 seats, so the count of 6 was held to the four
        // seats offered and the tap on seat 1 changed nothing. The display text joins the car name
        // and the seats with a middle dot.
        assertEquals(listOf("c2/4/SUV·4 seats"), picked)
        // Confirming dismisses the dialog, so its tag no longer finds a fragment.
        assertNull(activity.supportFragmentManager.findFragmentByTag("SFCTravelConfirmDialog"))

        // No car preselected: the first one is; another seat is picked.
        SFCTravelConfirmDialog.show(ConfirmInfo("Trip", null, cars), null, listener = listener)
        idle()
        root = dialogRoot()
        root.findViewById<RecyclerView>(R.id.rv_seat_list).getChildAt(1).performClick()
        root.findViewById<View>(R.id.tv_confirm).performClick()
        // The second child is 2 seats, and the first car, Sedan, is reported. picked[1] holds this
        // second confirm.
        assertEquals("c1/2/Sedan·2 seats", picked[1])
    }

    /**
     * Returns the view of the dialog shown under its tag. It fails if no dialog with that tag is
     * attached.
     */
    private fun dialogRoot() =
        (activity.supportFragmentManager.findFragmentByTag("SFCTravelConfirmDialog") as SFCTravelConfirmDialog).requireView()

    /**
     * Runs every task queued on the main looper now, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls done every 20 ms and drains the main looper between checks so that replies posted
     * there are delivered. It fails with "no reply" after ten seconds.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no reply" }
            Thread.sleep(20)
            idle()
        }
    }
}
