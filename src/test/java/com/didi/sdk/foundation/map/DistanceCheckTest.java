/*
 * Checks the distance check pieces around the place search page. DistanceCallback closes its
 * dialog on every result and reports whether the measured distance is within the checker's limit.
 * SugSearchLifecycleCallbacks puts the checker into the search page's static field before the page
 * handles a tapped place.
 */
package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.view.SugSearchActivity;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.utils.ReflectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DistanceCheckTest {

    @Test
    public void resultClosesTheDialogAndTellsWhetherInRange() {
        // A one-element array, so the lambda can count dismissals.
        int[] dismissed = {0};
        DialogServiceProvider.Dialog dialog = () -> dismissed[0]++;
        List<Boolean> results = new ArrayList<>();
        DistanceChecker checker = new DistanceChecker(new POI(), new POI(), new DistanceChecker.MapService(500));
        DistanceCallback callback = new DistanceCallback(dialog, results::add, checker,
                RuntimeEnvironment.getApplication(), new POI());
        // 499 is inside the limit of 500 and reports true; 501 reports false.
        callback.onDistanceChecked(499);
        callback.onDistanceChecked(501);
        // A failed check reports false and still closes the dialog.
        callback.onCheckFailed();
        // A checker without a map service reports false even for a distance of 1.
        new DistanceCallback(dialog, results::add, new DistanceChecker(null, null, null),
                RuntimeEnvironment.getApplication(), new POI()).onDistanceChecked(1);
        assertEquals(List.of(true, false, false, false), results);
        // Four results, four dismissals: every outcome closes the dialog once.
        assertEquals(4, dismissed[0]);
    }

    @Test
    public void hookStoresTheCheckerBeforeTheSearchPageHandlesTheTap() {
        Application app = RuntimeEnvironment.getApplication();
        DistanceChecker checker = new DistanceChecker(null, null, new DistanceChecker.MapService(1));
        // Registered before the activity is built, so the callbacks see the search page's
        // creation.
        app.registerActivityLifecycleCallbacks(new SugSearchLifecycleCallbacks(app, checker));
        ArrayList<POI> pois = new ArrayList<>();
        for (String name : List.of("Airport", "Station")) {
            POI poi = new POI();
            poi.name = name;
            pois.add(poi);
        }
        SugSearchActivity activity = Robolectric.buildActivity(SugSearchActivity.class,
                new android.content.Intent().putExtra(SugSearchActivity.EXTRA_POIS, pois))
                .setup().get();
        // Taps the second place, Station.
        activity.getListView().performItemClick(null, 1, 1);
        assertSame(checker, ReflectUtils.getStaticFieldValue(SugSearchActivity.class, "mCheckDistanceModel"));
        // Handling the tap finishes the search page.
        assertTrue(activity.isFinishing());
        // The field is static, so it is reset to null to keep this checker out of later tests.
        ReflectUtils.setStaticFieldValue(SugSearchActivity.class, "mCheckDistanceModel", null);
    }
}
