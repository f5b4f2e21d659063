/*
 * Lays the road-conditions view out at 80 by 400 pixels and checks that its colour blocks become
 * valid. It also checks that the car position is clamped: a percent of 2 is stored as 1, and the
 * car's y moves up by the full car range from where it started.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapRoadConditionsViewTest {

    @Test
    public void layoutDrawsTheColourBlocksAndTheCarFollowsThePercent() {
        MapRoadConditionsView view = new MapRoadConditionsView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 80, 400);
        assertTrue(view.colorBlockValid);

        float begin = view.carY;
        view.updateCarPercent(2f);
        assertEquals(1f, view.carPercent, 0);
        assertEquals(begin - view.carRange, view.carY, 1e-3);
    }
}
