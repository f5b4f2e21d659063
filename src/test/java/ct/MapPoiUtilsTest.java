/*
 * Builds a fake Wi-Fi scan with two access points and a connection to one of them. It then checks
 * that getConnectedWifiJson reports the scan entry whose BSSID matches the connection, with that
 * entry's SSID and signal level.
 */
package ct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.WifiManagerWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapPoiUtilsTest {

    @Test
    public void connectedWifiJsonIsTheConnectedAccessPointOfTheScan() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The two entries differ in SSID, BSSID and level, so every field of the JSON shows which
        // one was picked.
        ScanResult other = ShadowScanResult.newInstance("cafe", "aa:aa:aa:aa:aa:aa", "", -70, 2412);
        ScanResult home = ShadowScanResult.newInstance("home", "bb:bb:bb:bb:bb:bb", "", -40, 2412);
        shadowOf(wifi).setScanResults(Arrays.asList(other, home));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Only the BSSID is set on the connection, so the SSID and level in the JSON must come
        // from the matching scan entry.
        shadowOf(info).setBSSID("bb:bb:bb:bb:bb:bb");
        shadowOf(wifi).setConnectionInfo(info);
        // Both helpers are initialised with this test's Application before the JSON is read.
        DIDILocBusinessHelper.getInstance().init(app);
        // The wrapper outlives a test (one per JVM): it reads this test's Wi-Fi manager.
        WifiManagerWrapper.getInstance().init(app);

        JSONObject json = new JSONObject(MapPoiUtils.getConnectedWifiJson());
        assertEquals("bb:bb:bb:bb:bb:bb", json.getString("bssid"));
        assertEquals("home", json.getString("ssid"));
        assertEquals(-40, json.getInt("level"));
    }
}
