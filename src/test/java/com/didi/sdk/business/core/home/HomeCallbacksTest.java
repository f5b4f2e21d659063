/*
 * Checks the home page callbacks against a local backend that the application is pointed at before
 * each test. HHHomeRepository's listening flag is shared state, so each test sets it before
 * acting. The tests cover a listen card switch request, the city id listener's state and retry
 * count, and how running-dispatch replies are matched to the newest request id.
 */
package com.didi.sdk.business.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse;
import com.didi.sdk.business.core.home.model.HomeListenAssistant.ListenCardType;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.app.HomePageTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class HomeCallbacksTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so repository requests made by the tests have a backend to
        // answer them.
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listenCardSwitchStartsListeningAndToastsTheCardsMessage() throws Exception {
        HHHomeRepository.setListening(false);
        HHHomeRepository.requestListenCard(ListenCardType.AUTO_GRAB_STATUS.code(), true);
        // The request finishes asynchronously, so the test waits until the latest toast shows the
        // card's message.
        HomePageTest.await(() -> "Turned on".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(HHHomeRepository.isListening());

        // An error for the realtime destination card shows that card's own error string as a
        // toast.
        new ListenCardRequestCallback(ListenCardType.REALTIME_DEST_STATUS.code()).onReceiveError(null, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hh_home_listen_card_close_on_the_way_order_error),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityIdMarksTheStateOrCountsARetry() {
        HHHomeRepository.RequestHandler handler = new HHHomeRepository.RequestHandler();
        CityIdListener listener = new CityIdListener(handler);
        listener.onCityIdReceived("7");
        // The first city id moves the handler to state 8 and leaves a pending request. Receiving
        // the same id again only raises the retry counter to 1.
        assertEquals(8, handler.getState());
        assertSame(Unit.INSTANCE, handler.pendingRequest());
        listener.onCityIdReceived("7");
        assertEquals(1, handler.retryCounter().get());
    }

    @Test
    public void runningDispatchRepliesToAnOlderRequestAreDropped() {
        HHHomeRepository.RequestHandler handler = new HHHomeRepository.RequestHandler();
        RunningDispatchCallback old = new RunningDispatchCallback(new RunningDispatchIdProvider(handler),
                new RunningDispatchEnabledProvider(handler));
        // Advancing the id makes the callback built before it stale, so its error leaves listening
        // off.
        handler.nextRunningDispatchId();
        HHHomeRepository.setListening(false);
        old.onReceiveError(null, new BaseNetResponse());
        assertFalse(HHHomeRepository.isListening());

        RunningDispatchCallback current = new RunningDispatchCallback(new RunningDispatchIdProvider(handler),
                new RunningDispatchEnabledProvider(handler));
        HomeDispatchGetRunningResponse empty = new HomeDispatchGetRunningResponse();
        empty.data = new HomeDispatchGetRunningResponse.Data();
        // This callback was built after the advance, so it is current. An empty reply turns
        // listening on, stores an empty dispatch id, and leaves the data with no dispatch ids.
        current.onReceiveResponse(null, empty);
        assertTrue(HHHomeRepository.isListening());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("driver_account", 0)
                .getString("dispatch_id", null));
        assertNull(empty.data.dispatchIds());
    }
}
