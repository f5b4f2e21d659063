/*
 * Exercises the navigation helpers under Robolectric. They cover an asset bitmap cache sized from
 * the heap and a preferences wrapper whose values also show up in a newly constructed instance.
 * The static text, icon, coordinate, screen and voice helpers in UtilsFunction are checked too,
 * along with the version-name lookup.
 */
package n8;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NavUtilsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void assetBitmapCacheLoadsAndKeepsAssets() {
        AssetBitmapCache cache = new AssetBitmapCache(app);
        // The limit is a sixty-fourth of the heap in kilobytes. A maxMemory of 268435456 bytes
        // gives 268435456 / 1024 / 64 = 4096.
        assertEquals(Runtime.getRuntime().maxMemory() / 1024 / 64, cache.maxSize());
        Bitmap lane = cache.get("lane_a.png");
        assertNotNull(lane);
        // A second get with the same name returns the identical instance, so repeat reads come
        // from the cache. A missing asset yields null rather than throwing.
        assertSame(lane, cache.get("lane_a.png"));
        assertNull(cache.get("no_such.png"));
    }

    @Test
    public void naviPrefsKeepLiveViewUrlsAndTipCounts() {
        NaviPrefs prefs = NaviPrefs.getInstance(app);
        prefs.setMarkerDayUrl("http://127.0.0.1/day.png");
        prefs.setTouchToCloseGuideTimes(3);
        prefs.setPhotosUrlNight(Set.of("n1"));
        // A separate instance reads the same stored values, so the setters persist their values
        // and do not only update the singleton. Setting null later removes the stored set.
        NaviPrefs fresh = new NaviPrefs(app);
        assertEquals("http://127.0.0.1/day.png", fresh.getMarkerDayUrl());
        assertEquals(3, fresh.getTouchToCloseGuideTimes());
        assertEquals(Set.of("n1"), fresh.getPhotosUrlNight());
        prefs.setPhotosUrlNight(null);
        assertNull(fresh.getPhotosUrlNight());
    }

    @Test
    public void textAndDistanceHelpers() {
        // 150 splits as 2 * 60 + 30, and the flag selects the quotient or the remainder. Zero with
        // the flag set reports 1, not 0.
        assertEquals("2", UtilsFunction.formatMinutesOnly(150, true));
        assertEquals("30", UtilsFunction.formatMinutesOnly(150, false));
        assertEquals("1", UtilsFunction.formatMinutesOnly(0, true));
        assertEquals("分", UtilsFunction.getTimeUnitString(app, 90, true));
        assertEquals("小时", UtilsFunction.getTimeUnitString(app, 90, false));
        assertEquals("分钟", UtilsFunction.getTimeUnitStringSafe(app, 30, false));
        assertNotEquals(UtilsFunction.getHighWayIcon(true, true), UtilsFunction.getHighWayIcon(false, true));
        assertNotNull(app.getDrawable(UtilsFunction.getHighWayIcon(true, false)));
        assertFalse(UtilsFunction.isValidCoordinate(0, 0));
        assertTrue(UtilsFunction.isValidLatLng(new LatLng(39.9, 116.4)));
        assertEquals(0, UtilsFunction.getScreenWidth(null));
        assertTrue(UtilsFunction.getScreenWidth(app) > 0);
        assertEquals("navi/nav_start.wav", UtilsFunction.getNavStartVoice().filePath);
    }

    @Test
    public void versionComesFromThePackage() throws Exception {
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
                VersionUtils.getVersionName(app));
    }
}
