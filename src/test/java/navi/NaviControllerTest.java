/*
 * Robolectric tests for NaviController as a facade over a CarEngine held in an EngineHolder. The
 * route helper turns a list of points into a NavRoute, with the first point as origin, the last as
 * destination and the rest as pass points. The tests first check the values the controller answers
 * before initConfig, then drive a start, add-pass-point, check, stop and reset sequence. They also
 * cover initConfig while the shared application reference is cleared, and check that PassPoint
 * keeps its own copy of a NavPoint.
 */
package navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.sdk.business.api.AppContextProvider;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import naviroute.NavPoint;
import naviroute.NavRoute;

@RunWith(RobolectricTestRunner.class)
public class NaviControllerTest {

    /**
     * Needs at least one point: with one, from and to share it, and an empty array throws on
     * points[0]. For example, (a, via, b) gives one pass point named "pass1".
     */
    private static NavRoute route(LatLng... points) {
        NavRoute route = new NavRoute();
        route.routeId = "r1";
        route.from = new NavPoint(points[0], "from");
        route.to = new NavPoint(points[points.length - 1], "to");
        for (int i = 1; i < points.length - 1; i++) {
            route.passPoints.add(new NavPoint(points[i], "pass" + i));
        }
        return route;
    }

    @Test
    public void startsSteersAndStopsNavigationOnTheEngine() {
        NaviController controller = new NaviController();
        // Before an engine exists the facade answers its fallbacks.
        assertEquals(swig_hawiinav_didiConstants.NG_RET_FAIL, controller.addPassPoint(new NavRoute()));
        assertEquals(-1, controller.getRecentPassedIndex());
        assertEquals("", controller.getNaviContext());
        assertNull(controller.getRouteInfo());
        assertFalse(controller.isNavigating());

        // initConfig has to run before startNav. Here it sets a cache directory under the
        // application's storage ending in /hawii/nv.
        controller.initConfig(new EngineHolder(new CarEngine()), RuntimeEnvironment.getApplication());
        assertTrue(controller.config.getCacheDir().endsWith("/hawii/nv"));
        assertTrue(controller.config.isEngineReady());

        LatLng a = new LatLng(39.90, 116.40);
        LatLng b = new LatLng(39.91, 116.41);
        controller.startNav(route(a, b), false);
        assertTrue(controller.isNavigating());
        assertEquals(Arrays.asList(a, b), controller.getRouteInfo().points);
        // a and b are about 1.11 km apart north-south and 0.85 km east-west, roughly 1.4 km in a
        // straight line, so the bound holds for a distance in metres.
        assertTrue(controller.getRouteInfo().distance > 1000);

        LatLng via = new LatLng(39.905, 116.402);
        // The middle point of the three-point route becomes a pass point. It is then listed
        // between a and b, and it is pass index 0.
        assertEquals(swig_hawiinav_didiConstants.NG_RET_OK, controller.addPassPoint(route(a, via, b)));
        assertEquals(Arrays.asList(a, via, b), controller.getRouteInfo().points);
        assertEquals(via, controller.getPassInfo(0).point.point);
        // Checking against the original two-point route still reports true after the pass point
        // was added.
        assertTrue(controller.checkRoute(route(a, b), false, 0));

        controller.stopNav();
        assertFalse(controller.isNavigating());
        // In this sequence, resetNavi is the step after which the route info reads null.
        controller.resetNavi();
        assertNull(controller.getRouteInfo());
    }

    @Test
    public void navigationStartsWhenTheStorageRootIsUnknown() throws Exception {
        // Reflection reaches the singleton's private application field. The saved value is put
        // back in the finally block, so a failing initConfig cannot leave the field null for other
        // tests.
        Field application = AppContextProvider.class.getDeclaredField("application");
        application.setAccessible(true);
        Object held = application.get(AppContextProvider.getInstance());
        NaviController controller = new NaviController();
        application.set(AppContextProvider.getInstance(), null);
        try {
            controller.initConfig(new EngineHolder(new CarEngine()), RuntimeEnvironment.getApplication());
        } finally {
            application.set(AppContextProvider.getInstance(), held);
        }
        // With no application, the cache directory comes out empty, and navigation is still
        // expected to start.
        assertEquals("", controller.config.getCacheDir());
        controller.startNav(route(new LatLng(39.90, 116.40), new LatLng(39.91, 116.41)), false);
        assertTrue(controller.isNavigating());
    }

    @Test
    public void passPointCopiesItsNavPoint() {
        NavPoint point = new NavPoint(new LatLng(1, 2), "p");
        PassPoint pass = new PassPoint(point);
        // The change to the original's latitude must not show in the pass point's copy, which the
        // delta-0 assertion checks exactly.
        point.point.latitude = 5;
        assertEquals(1, pass.pass.point.latitude, 0);
        assertEquals(PassPoint.PASS_ATTACHED, pass.passTag);
    }
}
