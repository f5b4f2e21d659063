/*
 * Exercises TrackHelper in one pass. createTrack builds a track whose ReportInfo holds the module
 * name and a fixed offline SDK type and version. buildEventParams adds o_pkgtype only for a
 * non-empty type, always next to o_xenv. reportResult logs the indicator, outcome, code and
 * message under the track's tag, followed by the event parameters.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.crossplatform.track.model.EngineItem;
import com.didichuxing.pkg.download.core.DownloadConfig;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import report.ReportInfo;
import track.HomeCompanyInfo;

@RunWith(RobolectricTestRunner.class)
public class TrackHelperTest {

    @Test
    public void buildsOfflineTrackAndEventParamsWithXenv() {
        // Must come before buildEventParams and reportResult, which both read the "pre"
        // environment from it as o_xenv.
        DownloadMgr.init(HHDriverApplication.getInstance(), new DownloadConfig("pre"));
        HomeCompanyInfo track = TrackHelper.INSTANCE.createTrack("fusion", "", null);
        ReportInfo info = track.getReportInfo();
        assertEquals("Offline", info.getSdkType());
        assertEquals("1.9.4", info.getSdkVersion());
        assertEquals("fusion", info.getModuleName());
        // Empty or null values leave the fields unset.
        assertNull(info.getModuleVersion());
        assertNull(info.getPageUrl());

        Map<String, Object> params = TrackHelper.INSTANCE.buildEventParams("h5");
        assertEquals(2, params.size());
        assertEquals("h5", params.get("o_pkgtype"));
        assertEquals("pre", params.get("o_xenv"));
        // An empty package type drops o_pkgtype, so only o_xenv is left.
        assertEquals(1, TrackHelper.INSTANCE.buildEventParams("").size());

        TrackHelper.INSTANCE.reportResult(track, new EngineItem.CommonIndicator("pkg_download"), false, "timeout", 7);
        String logged = ShadowLog.getLogsForTag(HomeCompanyInfo.TAG).get(0).msg;
        assertTrue(logged, logged.contains("pkg_download success=false code=7 msg=timeout"));
        assertTrue(logged, logged.endsWith("{o_xenv=pre}"));
    }
}
