/*
 * Checks the gate that decides whether JvmTiCore loads its native agent. The gate combines a
 * switch and a one-item model set in the "abi_config" preferences with the SDK-range and ABI test
 * in isSupported. The native library is absent here, so getting past the gate shows up as
 * UnsatisfiedLinkError. getJvmTiEnable stays false in every case.
 */
package ay;

import static abi.AbiUtilsKt.isSupported;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JvmTiCoreTest {

    /**
     * Fakes a 64-bit ARM device on SDK 34 through Build's static fields. Then commits the switch
     * and model set synchronously so init reads them at once.
     */
    private void gate(boolean enabled, String item) {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        HHDriverApplication.getInstance().getSharedPreferences("abi_config", Context.MODE_PRIVATE).edit()
                .putBoolean("enabled", enabled).putStringSet("items", Collections.singleton(item)).commit();
    }

    @Test
    public void agentStaysOffAtStartWhileTheSwitchIsOff() {
        assertFalse(JvmTiCore.INSTANCE.getJvmTiEnable());
    }

    @Test
    public void openGateLoadsTheAgentLibrary() {
        gate(true, "some other model");
        // The agent's native library is not on this machine, so the attempt to call it is what shows.
        assertThrows(UnsatisfiedLinkError.class, () -> JvmTiCore.INSTANCE.init(HHDriverApplication.getInstance()));
        assertFalse(JvmTiCore.INSTANCE.getJvmTiEnable());
    }

    @Test
    public void listedDeviceOrClosedSwitchKeepsTheGateShut() {
        // When the set holds this device's own Build.MODEL, and again with the switch off, init
        // returns without trying the load, so neither call throws.
        gate(true, Build.MODEL);
        JvmTiCore.INSTANCE.init(HHDriverApplication.getInstance());
        gate(false, "some other model");
        JvmTiCore.INSTANCE.init(HHDriverApplication.getInstance());
        assertFalse(JvmTiCore.INSTANCE.getJvmTiEnable());
    }

    @Test
    public void sdkRangeIsInclusiveAndNeedsTheAbi() {
        // This test sets no SDK, so the range is built around whatever SDK_INT Robolectric runs
        // with; a range equal to it on both ends passes, so both bounds are inclusive.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"x86_64", "arm64-v8a"});
        assertTrue(isSupported(sdk, sdk, "arm64-v8a"));
        assertFalse(isSupported(sdk + 1, sdk + 5, "arm64-v8a"));
        assertFalse(isSupported(sdk - 5, sdk - 1, "arm64-v8a"));
        // An ABI missing from SUPPORTED_ABIS fails even inside the range; the wanted ABI may sit
        // anywhere in the array, here second.
        assertFalse(isSupported(sdk, sdk, "armeabi-v7a"));
    }
}
