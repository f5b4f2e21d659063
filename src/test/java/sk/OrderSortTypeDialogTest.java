package sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.orderselector.R;
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSortTypeDialogTest {

    @Test
    public void confirmReportsThePickedSortType() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        OrderSortTypeDialog dialog = OrderSortTypeDialog.Companion.show(activity.getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList(new OrderSelectorSortType(1, "Distance"), new OrderSelectorSortType(2, "Time"))),
                (item, index) -> picked.add(item.type * 10 + index));
        shadowOf(Looper.getMainLooper()).idle();
        dialog.setSelection(1);
        dialog.getContentView().findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(21), picked);
        assertFalse(dialog.isAdded());
    }
}
