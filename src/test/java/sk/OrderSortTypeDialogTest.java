/*
 * Opens the order selector page against the local backend, opens the sort dialog from the sort
 * button and picks the second sort type. It checks that the view model takes that type and reloads
 * a list ordered by ascending distance. The driver is set online first, and the main looper is
 * idled after each click so that fragment transactions and handlers run.
 */
package sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.constants.OrderTabType;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorViewModelFactory;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel;
import com.peltelin.driver.app.HomePageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class OrderSortTypeDialogTest {

    @Test
    public void sortButtonPicksTheSortTypeOfTheList() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        OnlineStateBusinessService.getInstance().startOff();
        OrderSelectorActivity page = Robolectric.buildActivity(OrderSelectorActivity.class).setup().get();
        // The view model is made for the selector tab, with the page as its owner.
        InstantOrderListViewModel model = new OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, page);
        // The backend's list is shared by the tests: an order another test took is missing from it.
        HomePageTest.await(() -> !model.getOrders().getValue().isEmpty());
        page.findViewById(R.id.order_sort).performClick();
        // Showing the dialog fragment is queued on the main looper, and idling makes it findable
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        OrderSortTypeDialog dialog = (OrderSortTypeDialog) page.getSupportFragmentManager().findFragmentByTag("orderRankDialog");
        // The first sort type is selected by default.
        assertEquals(0, dialog.getSelectedIndices()[0]);
        dialog.setSelection(1);
        dialog.getContentView().findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming dismisses the dialog.
        assertFalse(dialog.isAdded());
        assertEquals(1, model.getSortType());
        // Waits until loading is done, then compares the distances of the first two orders.
        HomePageTest.await(() -> !model.getLoading().getValue() && model.getOrders().getValue().get(0).distance
                <= model.getOrders().getValue().get(1).distance);
    }
}
