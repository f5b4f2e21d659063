/*
 * Loads the broadcast-order provider through ProviderLoader and checks four things: the speed
 * order card, HomeTracking page names, amount conversion, and the manual listen state that filters
 * orders. The provider and its listen state are shared, so every test ends by setting the state
 * back to listening. The second test collects filter listeners through SpiLoader and reads the
 * filter report from Robolectric's log shadow.
 */
package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.filter.ManualStatusFilter;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.home.util.HomeTracking;
import com.didi.sdk.business.core.locationreport.FilterOrderManager;
import com.didi.sdk.business.core.modesettings.BroadOrderServiceProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.math.BigInteger;

import sidepage.HomeSidePageFragment;
import spi.SpiLoader;
import spiloader.ProviderLoader;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderServiceTest {

    private final BroadOrderBusinessServiceProvider provider =
            ProviderLoader.load(BroadOrderBusinessServiceProvider.class).get();

    @After
    public void listenAgain() {
        // Runs after each test, so a test that stops listening does not carry that state into the
        // next.
        provider.setManualListenState(ManualStatusFilter.STATE_LISTEN);
    }

    @Test
    public void speedOrderCardShowsOnDutyAndHomeTrackingNamesItsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent args = new Intent().putExtra("oid", "o1").putExtra("price", "12.5");
        // Before going on duty the card cannot open. After startOff it can, and it is added under
        // the speed_order_card tag.
        assertFalse(provider.canOpenSpeedOrder(activity, args));
        OnlineStateBusinessService.getInstance().startOff();
        assertTrue(provider.canOpenSpeedOrder(activity, args));
        assertEquals("broadorder_speed", HomeTracking.getPageId(
                activity.getSupportFragmentManager().findFragmentByTag("speed_order_card")));
        assertEquals("home_side_page", HomeTracking.getPageId(new HomeSidePageFragment()));
        assertEquals("unknown", HomeTracking.getPageId(null));
        assertEquals("o1", provider.getBroadOrder().getOrderId());
        // With the price extra 12.5, a second argument of 1 gives 1250 and a second argument of 0
        // gives zero.
        assertEquals(BigInteger.valueOf(1250), provider.getAmount(provider.getBroadOrder(), 1));
        assertEquals(BigInteger.ZERO, provider.getAmount(provider.getBroadOrder(), 0));
        provider.setManualListenState(ManualStatusFilter.STATE_STOP);
        assertFalse(provider.isBroadOrderEnabled());        // Going on duty showed the mic tips dialog: it is laid out before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manualStopFiltersOrdersAndReportsThem() {
        FilterOrderManager manager = new FilterOrderManager();
        for (FilterListener listener : SpiLoader.load(FilterListener.class)) {
            manager.addListener(listener);
        }
        BroadOrder order = new BroadOrder();
        order.oid = "o2";
        // While listening, the order passes the filter and has no report model.
        assertFalse(manager.filterOrder(order));
        assertNull(manager.findReportModel(order));
        assertSame(BroadOrderBusinessService.getInstance(), BroadOrderServiceProvider.INSTANCE.invoke());
        provider.setManualListenState(ManualStatusFilter.STATE_STOP);
        // After the manual stop, the same order is filtered and its report model comes from
        // ManualStatusFilter.
        assertTrue(manager.filterOrder(order));
        assertTrue(manager.findReportModel(order) instanceof ManualStatusFilter.ReportModel);
        // The filtering is also logged under the tracking tag with filter_type 1.
        assertTrue(ShadowLog.getLogsForTag("Omega").stream()
                .anyMatch(l -> l.msg.startsWith("tech_broadorder_filter") && l.msg.contains("\"filter_type\":1")));
    }
}
