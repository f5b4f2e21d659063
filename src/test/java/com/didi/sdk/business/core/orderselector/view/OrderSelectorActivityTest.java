/*
 * Drives the order selector end to end: the home page's orders button opens it, and the local
 * backend serves its instant list. setUp starts the backend, goes on duty, opens the page from the
 * intent the home page started, and builds the list view model for the HH_SELECTOR tab against
 * that page. The tests then page, sort and take orders. They also check that going off duty
 * empties the list on pull-to-refresh. Replies arrive asynchronously, so every check waits through
 * HomePageTest.await.
 */
package com.didi.sdk.business.core.orderselector.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel;
import com.didi.sdk.business.core.orderselector.view.widgets.KfSmartRefreshLayout;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HomePageTest;
import com.peltelin.driver.app.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.LocalBackend;

/** The order selector, opened from the home page, with its instant list from the local backend. */
@RunWith(RobolectricTestRunner.class)
public class OrderSelectorActivityTest {

    /**
     * The page, its list view model and its notice text are shared by both tests and rebuilt for
     * each one in setUp.
     */
    private OrderSelectorActivity page;
    private InstantOrderListViewModel model;
    private TextView notice;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        OnlineStateBusinessService.getInstance().startOff();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.home_orders_button).performClick();
        // The page is built from the intent the home page actually started, so it receives
        // whatever the real button sends.
        Intent opened = shadowOf(home).getNextStartedActivity();
        page = Robolectric.buildActivity(OrderSelectorActivity.class, opened).setup().get();
        model = new OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, page);
        notice = page.findViewById(R.id.order_notice);
    }

    /**
     * Counts the rows held by the list's adapter, which are the rows on screen.
     */
    private int shown() {
        return ((RecyclerView) page.findViewById(R.id.order_list)).getAdapter().getItemCount();
    }

    @Test
    public void ordersLoadPageByPageSortAndAreTaken() throws Exception {
        // A page holds five orders: the first load shows 5, and one load-more makes 10.
        HomePageTest.await(() -> shown() == 5);
        model.getRequestManager().requestOnLoadMore();
        HomePageTest.await(() -> shown() == 10);
        assertFalse(model.getLoading().getValue());

        // Sort type 1 reloads from the first page, so the count falls back to 5. The first two
        // rows must be in ascending distance.
        model.getRequestManager().requestSortTypeChanged(1);
        HomePageTest.await(() -> shown() == 5 && model.getOrders().getValue().get(0).distance
                <= model.getOrders().getValue().get(1).distance);

        BroadOrder first = model.getOrders().getValue().get(0);
        RecyclerView list = page.findViewById(R.id.order_list);
        // Layout is forced so that row 0 has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row takes that order. The notice names its oid and the list drops it, leaving
        // 4 of 5.
        HomePageTest.await(() -> ("Order " + first.oid + " is yours").equals(notice.getText().toString()));
        assertEquals(4, shown());

        // This grabs the order the tap has already taken. The wait afterwards requires both the
        // striving flag and the loading flag to clear, so neither is left set.
        model.getRequestManager().grabOrder(first, new pk.TouchEvent());
        HomePageTest.await(() -> "The order was taken".equals(notice.getText().toString()));
        HomePageTest.await(() -> !model.getRequestManager().isStriving() && !model.getLoading().getValue());
    }

    @Test
    public void offDutyTheListIsDisabledAndPullRefreshShowsIt() throws Exception {
        HomePageTest.await(() -> shown() == 5);
        OnlineStateBusinessService.getInstance().endOff(null);
        KfSmartRefreshLayout refresh = page.findViewById(R.id.order_refresh);
        // Pull-to-refresh with no delay while off duty must show the on-duty notice and leave both
        // the model's orders and the adapter empty.
        refresh.autoRefresh(0);
        HomePageTest.await(() -> "Go on duty to see orders".equals(notice.getText().toString()));
        List<BroadOrder> orders = model.getOrders().getValue();
        assertTrue(orders.isEmpty());
        assertEquals(0, shown());
    }
}
