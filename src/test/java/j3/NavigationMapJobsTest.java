/*
 * Unit checks for navigation map helpers run under Robolectric. They cover lane bitmaps assembled
 * from assets, a LatLng evaluator that reuses its result, binding a fix onto a Mercator route,
 * matching points to sections of a screen polyline, and route-bubble traffic updates through
 * NavigationController's marker list. Each test builds its inputs by hand and checks the fields,
 * indexes and counts that come back.
 */
package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import org.robolectric.RuntimeEnvironment;

import com.didi.hawiinav.common.utils.MercatorUtils;
import com.didi.hawiinav.outer.navigation.NavigationController;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MultiRouteMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import engine.LaneInfo;
import geo.GeoPoint;
import geoutil.GeoConverter;

@RunWith(RobolectricTestRunner.class)
public class NavigationMapJobsTest {

    /**
     * Lane data with one character per lane in each of the three strings.
     */
    private static LaneInfo lanes(String lane, String flag, String property) {
        LaneInfo info = new LaneInfo();
        info.lane = lane;
        info.newFlag = flag;
        info.property = property;
        return info;
    }

    @Test
    public void composesTheLaneBitmapFromAssets() {
        LaneBitmapFactory factory = new LaneBitmapFactory(RuntimeEnvironment.getApplication());
        Bitmap bitmap = factory.configLaneBitmap(lanes("az", "00", "00"));
        // lane_a, the divider, and lane_d standing in for the missing lane_z, each scaled from 2x.
        int lane = Math.round(20 * android.content.res.Resources.getSystem().getDisplayMetrics().density / 2f);
        assertEquals(factory.dividerWidth + 2 * lane, bitmap.getWidth());
        // The left pixel comes from lane_a and the right edge from lane_d; one lane fell back, so
        // the missing count is 1.
        assertEquals(Color.rgb(30, 120, 230), bitmap.getPixel(1, 1));
        assertEquals(Color.rgb(150, 150, 150), bitmap.getPixel(bitmap.getWidth() - 1, 1));
        assertEquals(1, factory.getMissingLaneCount());

        // A flag string of length 1 against two lanes gives null.
        assertNull(factory.configLaneBitmap(lanes("ab", "0", "00")));
        // Without lane properties every lane is drawn as a plain lane.
        assertEquals(bitmap.getWidth(), factory.configLaneBitmap(lanes("az", "00", null)).getWidth());
        // The letter is lowercased, followed by the flag, and property 1 adds a "bus" suffix;
        // property 2 drops the letter and adds "hov".
        assertEquals("lane_b_1_bus.png", factory.laneFileName('B', '1', '1'));
        assertEquals("lane_3_hov.png", factory.laneFileName('a', '3', '2'));
    }

    @Test
    public void evaluatorReusesOneResult() {
        LatLngEvaluator evaluator = new LatLngEvaluator();
        // Linear interpolation: halfway from (0, 0) to (10, 20) is (5, 10).
        LatLng first = evaluator.evaluate(0.5f, new LatLng(0, 0), new LatLng(10, 20));
        assertEquals(5, first.latitude, 1e-9);
        assertEquals(10, first.longitude, 1e-9);
        // The second call returns the same object, overwritten with (2, 4), so a caller keeping a
        // result must copy it first.
        assertSame(first, evaluator.evaluate(1f, new LatLng(0, 0), new LatLng(2, 4)));
        assertEquals(4, first.longitude, 1e-9);
    }

    @Test
    public void bindsAFixToTheRoute() {
        // Route of three points converted to Mercator, east along latitude 30 and then north.
        ArrayList<DidiMapExt.Mercator> route = new ArrayList<>();
        for (LatLng p : Arrays.asList(new LatLng(30, 120), new LatLng(30, 120.01), new LatLng(30.01, 120.01))) {
            GeoPoint g = MercatorUtils.toMercator(p);
            DidiMapExt.Mercator m = new DidiMapExt.Mercator();
            m.latitude = g.latitude;
            m.longitude = g.longitude;
            route.add(m);
        }
        VecRouteBindEngine engine = new VecRouteBindEngine();
        engine.setRoute(route);
        // The fix lies near the middle of the first segment, so it binds to index 0 with
        // shapeOffset about 0.5, and the 90° heading matches the eastward segment.
        DidiMapExt.BindPos pos = engine.bindPos(new LatLng(30.0001, 120.005), 90f, 5f, 10f, 1L);
        assertTrue(pos.bindOk);
        assertEquals(0, pos.index);
        assertEquals(0.5, pos.shapeOffset, 0.01);
        assertEquals(0.25f, pos.offsetRate, 0.01f);
        assertEquals(90f, pos.heading, 1f);

        VecRouteBindEngine empty = new VecRouteBindEngine();
        // With no route set, binding fails with index -1.
        assertEquals(-1, empty.bindPos(new LatLng(30, 120), 0f, 5f, 10f, 1L).index);
    }

    @Test
    public void matchesPointsToSectionsInOrder() {
        List<Point> line = Arrays.asList(GeoConverter.toPoint(new LatLng(30, 120)),
                GeoConverter.toPoint(new LatLng(30, 120.01)), GeoConverter.toPoint(new LatLng(30, 120.02)));
        // Longitude 120.002 falls in section 0 and 120.015 in section 1; the matched point sits on
        // the line at latitude 30.
        MatchPoint near = new MatchPoint(new LatLng(30.0001, 120.002)).matchToSection(line);
        MatchPoint far = new MatchPoint(new LatLng(29.9999, 120.015)).matchToSection(line);
        assertEquals(0, near.getIndex());
        assertEquals(1, far.getIndex());
        assertEquals(30, far.getPoint().latitude, 1e-6);
        // compareTo orders matches by section, so the section-0 match comes first.
        assertTrue(near.compareTo(far) < 0);
        // An empty line yields index -1.
        assertEquals(-1, new MatchPoint(new LatLng(1, 1)).matchToSection(new ArrayList<>()).getIndex());
    }

    @Test
    public void updatesTheTrafficSectionsOfTheRouteBubble() {
        NavigationController navi = new NavigationController(new DidiMap());
        MultiRouteMarker other = new MultiRouteMarker(7);
        MultiRouteMarker marker = new MultiRouteMarker(42);
        // Bubble coordinates {3, 4}; after the update the marker's x reads 4.
        marker.getBubbleOptions().coordinates = new float[]{3f, 4f};
        navi.routeMarkers.addAll(Arrays.asList(other, marker));
        MultiRouteMarkerUpdater updater = new MultiRouteMarkerUpdater(navi, null);

        ArrayList<Integer> status = new ArrayList<>(Arrays.asList(1, 3));
        ArrayList<Integer> index = new ArrayList<>(Arrays.asList(0, 5));
        // Only the marker with id 42 is updated: its indexes and statuses are set and it refreshes
        // once, while marker 7 keeps null sections.
        updater.updateAllMarkerSections("42", status, index);
        assertEquals(index, marker.getBubbleOptions().sectionIndexes);
        assertEquals(status, marker.getBubbleOptions().sectionStatuses);
        assertEquals(4f, marker.x, 0f);
        assertEquals(1, marker.refreshCount);
        assertNull(other.getBubbleOptions().sectionIndexes);

        updater.updateMarkerSections("7", status, index);
        assertEquals(1, other.refreshCount);
        // Seconds to minutes: negatives clamp to 0, 30 gives 1, and 600 gives 10.
        assertEquals(0, updater.toMinutes(-5));
        assertEquals(1, updater.toMinutes(30));
        assertFalse(updater.toMinutes(600) != 10);
    }
}
