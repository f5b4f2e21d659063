/*
 * Answers permission questions from three sources: the app's runtime grants, the device's location
 * switch, and an in-memory switch the SDK sets. The grant bits are computed afresh on each call,
 * while the switch lives in the singleton.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * The app's location permissions and the SDK's permission switch. The switch state has bit 1 for
 * coarse and bit 2 for fine location granted.
 */
public final class PermissionSwitchUtils {

    private static final PermissionSwitchUtils INSTANCE = new PermissionSwitchUtils();
    /**
     * Starts open; volatile, so setPermissionSwitch on one thread is seen by readers on others.
     */
    public volatile boolean permissionSwitch = true;

    public static PermissionSwitchUtils getInstance() {
        return INSTANCE;
    }

    public void setPermissionSwitch(boolean open) {
        permissionSwitch = open;
    }

    /**
     * Answers only the in-memory switch; the context is unused.
     */
    public boolean isSwitchPermitted(Context context) {
        return permissionSwitch;
    }

    /**
     * Both granted gives 3, coarse only gives 1, fine only gives 2, and none gives 0.
     */
    public static int getPermissionSwitchState(Context context) {
        int state = 0;
        if (Utils.checkSystemPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            state |= 1;
        }
        if (Utils.checkSystemPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            state |= 2;
        }
        return state;
    }

    public int getPermissionSwitchCode(Context context) {
        return getPermissionSwitchState(context);
    }

    /**
     * True when either bit is set, so coarse alone is enough.
     */
    public boolean hasAppPermission(Context context) {
        return getPermissionSwitchState(context) != 0;
    }

    /** The system-wide location switch. */
    public boolean hasSystemPermission(Context context) {
        // A missing location service counts as off.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }

    /** Reads the permissions again (they are cached between reads). */
    public void refreshPermissionState() {
        // Does nothing while the engine holds no context.
        Context context = com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl.getContext();
        if (context != null) {
            Utils.checkSystemPermissionCached(context, Manifest.permission.ACCESS_COARSE_LOCATION, true);
            Utils.checkSystemPermissionCached(context, Manifest.permission.ACCESS_FINE_LOCATION, true);
        }
    }
}
