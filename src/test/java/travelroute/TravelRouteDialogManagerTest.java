/*
 * Drives TravelRouteDialogManager against a local backend with a real MainActivity. requestRoute
 * fetches a trip's route and shows it in a TravelRouteDialogFragment on that activity's fragment
 * manager, and dismissDialog removes it. The test shows that a further request while the dialog is
 * up adds no second fragment. It also shows that dismissal both closes the dialog and drops its
 * tag.
 */
package travelroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.peltelin.driver.app.HomePageTest;
import com.peltelin.driver.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalBackend;
import routedialog.TravelRouteDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class TravelRouteDialogManagerTest {

    @Test
    public void routeIsFetchedAndShownOnceOverTheTopPage() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = home.getSupportFragmentManager();

        // The text asserted below is t1's route, so the empty-id call never ends up on screen.
        TravelRouteDialogManager.requestRoute("");
        TravelRouteDialogManager.requestRoute("t1");
        HomePageTest.await(() -> fm.findFragmentByTag(TravelRouteDialogFragment.TAG) != null);
        TravelRouteDialogFragment shown = (TravelRouteDialogFragment) fm.findFragmentByTag(TravelRouteDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start of t1\nPick-up of t1\nEnd of t1",
                ((android.widget.TextView) shown.getDialog().findViewById(android.R.id.message)).getText().toString());

        TravelRouteDialogManager.requestRoute("t2");
        // Gives the t2 fetch time to come back before the main looper is drained; the page still
        // holds only the one dialog fragment.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fm.getFragments().size());

        TravelRouteDialogManager.dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertNull(fm.findFragmentByTag(TravelRouteDialogFragment.TAG));
    }
}
