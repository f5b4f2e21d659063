/*
 * Looks up the serving service in the registry and checks the serving state, the per-order
 * controller, a pending order found through the local backend, the serving page's scene card and
 * the page jumps of deep links. Orders go into the OrderCache singleton and the driver's company
 * goes into shared preferences. Both are wiped before and after each test so that no state passes
 * between tests.
 */
package serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;

import com.peltelin.driver.app.MainActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;
import dh.ServiceLauncher;
import dh.ServingApi;
import dh.ServingManager;
import dh.ServingStateMachine;
import serving.OrderServingPresenter;
import servingapi.ServingService;
import spi.ServiceRegistry;

/** The serving service as the app's registry hands it out, and the page jumps of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ServingServiceImplTest {

    /**
     * Builds an order and puts it in the shared cache; its scene title is Title plus the id, which
     * getTitle returns later.
     */
    static NOrderInfo order(String oid, int status, String travelId) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.mStatus = status;
        order.mTravelId = travelId;
        order.mSceneTitle = "Title " + oid;
        OrderCache.getInstance().updateOrder(order);
        return order;
    }

    /**
     * A null id removes the key, since putString with null acts as a removal in SharedPreferences.
     */
    static void company(String id) {
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_account", Context.MODE_PRIVATE).edit()
                .putString("company_id", id).commit();
    }

    @Before
    @After
    public void clear() {
        for (NOrderInfo o : OrderCache.getInstance().getOrders()) {
            OrderCache.getInstance().removeOrder(o.mOrderId, false);
        }
        company(null);
    }

    @Test
    public void oneServingStateThroughServingManager() {
        ServingService service = ServiceRegistry.lookup(ServingService.class).getService();
        // Both interfaces resolve to one object, so the serving state is shared rather than kept
        // twice.
        assertSame(service, ServiceRegistry.lookup(ServingApi.class).getService());
        assertFalse(ServiceLauncher.getInstance().isServingActive());
        order("o1", 1, null);
        // An order alone is not enough: the driver's company must be known too.
        assertFalse(ServingManager.getInstance().isServingActive());
        company("c1");
        assertTrue(ServiceLauncher.getInstance().isServingActive());
        assertTrue(OrderServingPresenter.getInstance().isServingActive());

        // Per-channel work items: a channel is an order's session.
        dh.ServingController controller = ServingManager.getInstance().getController();
        assertEquals("Title o1", controller.getTitle("o1"));
        // One cached order gives its channel one item.
        assertEquals(1, controller.getItems("o1").size());
        // An unknown channel reports itself as locked.
        assertTrue(controller.isLocked("none"));
        controller.putParam("k", "{\"a\":1}");
        assertEquals("{\"a\":1}", controller.getParam("k"));
        // Removing the only order's item also ends serving for the launcher.
        controller.removeItem("o1");
        assertNull(controller.findItem("o1"));
        assertFalse(ServiceLauncher.getInstance().isServingActive());
    }

    @Test
    public void pendingOrderFoundThroughTheBackend() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        // With the daemon flag on and a charging order id stored, the state machine is expected to
        // pick up o7 as a pending state.
        ServingPreference.getInstance().putBoolean(ServingPreference.DAEMON_SERVICE, true);
        ServingPreference.getInstance().setChargingOid("o7");
        List<String> events = new ArrayList<>();
        ServingManager.getInstance().getStateMachine().setStateListener(new ServingStateMachine.StateListener() {
            public void onStateStarted() {
                events.add("started");
            }

            public void onStateChanged(String state) {
                events.add(state);
            }

            public void onStateStopped() {
                events.add("stopped");
            }
        });
        // Runs up to 200 rounds of 20 ms, about 4 seconds. Each round runs the main looper's
        // queued tasks, and the loop ends at the first event.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Both events must have arrived by the round that produced the first one.
        assertEquals(List.of("started", "o7"), events);
        ServingManager.getInstance().getStateMachine().reset();
        // reset clears the pending state this test left behind.
        assertFalse(ServingManager.getInstance().getStateMachine().hasPendingState());
    }

    @Test
    public void servingPageShowsTheSceneCardOfItsOrder() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        order("o5", 1, null);
        // The deep link goes through MainActivity, which only starts the serving page; the
        // recorded intent is then used to build that page.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kfhxzdriver://order_serving?oid=o5"))).setup();
        OrderServingActivity page = Robolectric.buildActivity(OrderServingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View card = page.findViewById(R.id.serving_scene_card);
        // Runs up to 300 rounds of 20 ms, about 6 seconds, while the card waits for backend data.
        for (int i = 0; i < 300 && card.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, card.getVisibility());
        // The title reads Order o5, not the cached Title o5, so the card's text comes from the
        // backend reply.
        assertEquals("Order o5", ((TextView) page.findViewById(R.id.scene_card_title)).getText().toString());
    }

    @Test
    public void launcherUrisOpenTheNamedPage() {
        order("o1", 1, null);
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kfhxzdriver://order_serving?oid=o1"))).setup();
        // getNextStartedActivity removes the intent it returns, so each check sees only new
        // starts.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderServingActivity.class.getName(), started.getComponent().getClassName());
        // The order id travels in the params_oid extra.
        assertEquals("o1", started.getStringExtra("params_oid"));

        // An unknown page or an order not cached opens nothing.
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kfhxzdriver://nowhere"))).setup();
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kfhxzdriver://order_serving?oid=o2"))).setup();
        // Neither link started anything: the first names an unknown page, and o2 is not cached for
        // the second.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kfinternaldriver://trip_end?oid=o1"))).setup();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TripEndActivity tripEnd = Robolectric.buildActivity(TripEndActivity.class, started).setup().get();
        // The finish goes through the service's trip-end navigator, and idling the looper lets it
        // reach the page.
        ServiceRegistry.lookup(ServingService.class).getService().getTripEndNavigator().finishTripEndPage(false);
        ShadowLooper.idleMainLooper();
        assertTrue(tripEnd.isFinishing());
    }
}
