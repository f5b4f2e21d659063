/*
 * Exercises the permission service returned by the provider under Robolectric. It checks a
 * permission against grants made on the shadow application, which is what checkPermission then
 * reports. It also covers delivering change and status events only to listeners registered for the
 * matching type, and requesting a permission through the live activity, opening the app-details
 * settings screen after a refusal. Last come the helpers that turn string resource ids into text.
 * Every test uses the one service object from the provider, so grants and listeners act on that
 * same instance.
 */
package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionService.PermissionScope;
import com.didi.sdk.business.core.modesettings.PermissionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceImplTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken from the provider; the first test asserts that what comes back is a
     * PermissionServiceImpl.
     */
    private final PermissionService service = PermissionProvider.INSTANCE.invoke();

    @Test
    public void checksAndTellsListenersOfTheirTypeOnly() {
        assertTrue(service instanceof PermissionServiceImpl);
        PermissionScope scope = new PermissionScope(CAMERA);
        List<String> heard = new ArrayList<>();
        PermissionService.PermissionListener listener = new PermissionService.PermissionListener() {
            @Override
            public void onPermissionChanged(PermissionScope s) {
                heard.add("changed");
            }

            @Override
            public void onPermissionStatus(PermissionScope s) {
                heard.add("status");
            }
        };
        // Camera starts denied in the shadow app. Passing the listener makes the check report to
        // its onPermissionStatus, which is the first "status" entry in the final list.
        assertEquals(PackageManager.PERMISSION_DENIED, service.checkPermission(scope, listener));
        shadowOf(app).grantPermissions(CAMERA);
        // After the shadow grant the same scope reads as granted, and a null listener is accepted.
        assertEquals(PackageManager.PERMISSION_GRANTED, service.checkPermission(scope, null));
        // Expected false even right after the grant, so isGranted with true does not simply follow
        // checkPermission.
        assertFalse(service.isGranted(scope, true));

        // Registered for type 1 only. The type-2 change must not reach it, and the type-1 change
        // adds "changed". Once removed, the type-1 status notify adds nothing, leaving [status,
        // changed].
        service.addListener(1, listener);
        service.notifyPermissionChanged(2, scope);
        service.notifyPermissionChanged(1, scope);
        service.removeListener(1, listener);
        service.notifyPermissionStatus(1, scope);
        assertEquals(List.of("status", "changed"), heard);
    }

    @Test
    public void requestAsksOnTheTopPageAndOpensSettingsWhenRefused() {
        // setup() drives the activity to resumed, making it the page on which the request is
        // shown.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // Asked with true: after the denial the callback gets false and the app-details settings
        // screen is started.
        service.requestPermission(new PermissionScope(CAMERA), true, (s, granted) -> answers.add(granted));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(List.of(CAMERA), List.of(asked.requestedPermissions));
        // Feeds the denial back through the activity with the request code the service chose,
        // which is how the callback is reached.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(false), answers);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(CAMERA);
        // Already granted and asked with false: the callback answers true without any activity
        // result being fed in.
        service.requestPermission(new PermissionScope(CAMERA), false, (s, granted) -> answers.add(granted));
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void stringResGivesEmptyForNoId() {
        // Id 0 maps to the empty string; a real id gives the same text as Context.getString.
        assertEquals("", PermissionUtilKt.getStringRes(0));
        assertEquals(app.getString(R.string.hh_mic_permission_tips_window_title),
                PermissionUtilKt.getStringRes(R.string.hh_mic_permission_tips_window_title));
        // The sdcard window content begins with the app name string.
        assertTrue(HHPermissionConstants.getSdcardWindowContent().startsWith(app.getString(R.string.app_name)));
    }
}
