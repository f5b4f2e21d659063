/*
 * Tests the EmergencyCallback registered with ServiceCallback. Its checkEmergency answer depends
 * on the process importance set on the shadow ActivityManager, on whether serving is active, and
 * on the online state. serve fakes active serving through the cached order and the stored company
 * id. tearDown turns serving off, so a later test starts without a cached order.
 */
package v90;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import dh.ServiceLauncher;
import sj.ServiceCallback;

@RunWith(RobolectricTestRunner.class)
public class EmergencyCallbackTest {

    /**
     * Makes the app's own process the only running one, at the given importance, so code reading
     * the running processes sees that level.
     */
    private static void importance(int importance) {
        RunningAppProcessInfo info = new RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        info.importance = importance;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    /** Serving is active while an order is cached and the driver's company is known. */
    static void serve(boolean on) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "emergency-1";
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_account", Context.MODE_PRIVATE).edit()
                .putString("company_id", on ? "c1" : null).commit();
        if (on) {
            OrderCache.getInstance().updateOrder(order);
        } else {
            OrderCache.getInstance().removeOrder(order.mOrderId, false);
        }
    }

    @After
    public void tearDown() {
        serve(false);
    }

    @Test
    public void decidesFromForegroundServingAndOnlineState() {
        ServiceCallback.register(new EmergencyCallback());

        importance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // In the foreground after startOff, an argument of true comes back as true.
        OnlineStateBusinessService.getInstance().startOff();
        assertEquals(true, ServiceCallback.checkEmergency(true));

        // Not in front, online: false; serving a non-emergency still wins over online.
        importance(RunningAppProcessInfo.IMPORTANCE_VISIBLE);
        assertEquals(false, ServiceCallback.checkEmergency(false));
        serve(true);
        assertEquals(true, ServiceLauncher.getInstance().isServingActive());
        assertEquals(true, ServiceCallback.checkEmergency(false));
        // While serving, the result is the opposite of the argument: false gives true and true
        // gives false.
        assertEquals(false, ServiceCallback.checkEmergency(true));

        // Offline: background gives false, a visible (neither) state falls through to true.
        OnlineStateBusinessService.getInstance().endOff(null);
        assertEquals(true, ServiceCallback.checkEmergency(true));
        // Cached importance counts as background, so offline now yields false.
        importance(RunningAppProcessInfo.IMPORTANCE_CACHED);
        assertEquals(false, ServiceCallback.checkEmergency(true));
    }
}
