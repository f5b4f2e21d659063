/*
 * Checks the SFC home requests end to end against the local backend. It also calls the callbacks
 * directly to check the rules they apply to the view models. The refresh test waits for index,
 * activities and travels to arrive. The index test feeds canned Gson replies into
 * SfcIndexCallback. The match-list test covers the missing-city error, three loads in flight at
 * once and a failed page. The last test calls the order-strive and travel-status checks. idle and
 * await drain the main looper so that results posted there reach the view models.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import android.content.Context
import android.os.Looper
import backend.LocalBackend
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The SFC home's requests through the local backend into their callbacks and view models. */
@RunWith(RobolectricTestRunner::class)
class SfcCallbacksTest {

    @Before
    fun setUp() {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication())
    }

    @Test
    fun homeRefreshFillsIndexActsAndTravels() {
        // refresh issues the index, activity and travel requests. The await needs all three
        // results, since they may land in any order.
        val model = SFCHomeViewModel()
        model.refresh()
        await { model.getSfcModel().travels != null && model.getSfcModel().acts != null && model.getTravelLiveData().value != null }
        assertEquals("SFC", model.getSfcModel().index.title)
        assertEquals("t1", model.getTravelLiveData().value?.travelId)
        assertEquals("act", model.getSfcModel().acts[0].title)
        // After a successful refresh, both the error flag and the loading flag read false, not
        // null.
        assertEquals(false, model.getErrorLiveData().value)
        assertEquals(false, model.loadingLiveData.value)
    }

    @Test
    fun indexIsAppliedOnlyWhenChangedAndAFailureClearsIt() {
        val model = SFCHomeViewModel()
        // The same reply is reused so that the second call sees an unchanged index.
        val reply = Gson().fromJson("""{"errno":0,"data":{"title":"a","travel":{"travel_id":"t2"}}}""", SFCIndexResponse::class.java)
        SfcIndexCallback(model).onReceiveResponse("1", reply)
        idle()
        val other = SFCTravel("other", 0)
        // The travel is replaced by hand and the same index is sent again. The hand-set travel
        // surviving shows that an unchanged index is not reapplied.
        model.getTravelLiveData().value = other
        SfcIndexCallback(model).onReceiveResponse("2", reply)
        idle()
        assertSame(other, model.getTravelLiveData().value)
        // A non-zero errno sets the error flag and clears both the stored index and the travel.
        SfcIndexCallback(model).onReceiveResponse("3", Gson().fromJson("""{"errno":5}""", SFCIndexResponse::class.java))
        idle()
        assertEquals(true, model.getErrorLiveData().value)
        assertNull(model.getSfcModel().index)
        assertNull(model.getTravelLiveData().value)
        // Cleared, the same index counts as new again.
        SfcIndexCallback(model).onReceiveResponse("4", reply)
        idle()
        assertEquals("t2", model.getTravelLiveData().value?.travelId)
    }

    @Test
    fun matchOrderListAreasCountiesAndLists() {
        val model = SFCMatchOrderListViewModel()
        model.loadBusinessArea()
        // With no stored city_id, the load fails with a toast and leaves the area data null.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("city_id missing", ShadowToast.getTextOfLatestToast())
        assertNull(model.getBusinessAreaData().value)
        // city_id is stored in the "location_service" preferences with commit, so the next load
        // finds it.
        RuntimeEnvironment.getApplication().getSharedPreferences("location_service", Context.MODE_PRIVATE)
            .edit().putString("city_id", "12").commit()
        model.loadBusinessArea()
        model.loadDestCounty("a")
        model.loadOrderList(2)
        await { model.getBusinessAreaData().value != null && model.getDestCountyData().value != null && model.orderListData.value != null }
        assertEquals(listOf("1201", "1202"), model.getBusinessAreaData().value)
        assertEquals(listOf("a-1"), model.getDestCountyData().value)
        // orderListData pairs the requested page with its reply, so page 2 carries order o_2.
        assertEquals(2, model.orderListData.value!!.first)
        assertEquals("o_2", model.orderListData.value!!.second.data!!.orders!![0].oid)
        // A null response to the callback built for page 3 is reported as the error pair (3,
        // null).
        BusinessOrderListCallback(model, 3).onReceiveResponse("1", null)
        idle()
        assertEquals(3 to null, model.orderListErrorData.value)
    }

    @Test
    fun striveOrderAndTravelStatusChecks() {
        // There is one slot per check. The await waits until all four callbacks have filled their
        // slots, since they may be called after runBlocking returns.
        val r = arrayOfNulls<Any>(4)
        runBlocking {
            checkStriveOrder("o1") { r[0] = it }
            checkStriveOrder("") { r[1] = it }
            checkTravelStatusRequest("t1") { ok, status, msg -> r[2] = Triple(ok, status, msg) }
            checkTravelStatusRequest("") { ok, status, msg -> r[3] = Triple(ok, status, msg) }
        }
        await { r.all { it != null } }
        // An empty order id or travel id fails. The order check gives false. The travel check
        // gives false with no status and the message "travel_id missing".
        assertEquals(listOf(true, false, Triple(true, 1, "ok"), Triple(false, null, "travel_id missing")), r.toList())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls done every 20 ms, draining the main looper between checks. It fails with "no reply"
     * after ten seconds.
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
