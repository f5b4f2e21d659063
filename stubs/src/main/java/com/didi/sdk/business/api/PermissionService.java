// Stand-in for the business API's permission service interface: what the app's permission module
// (PermissionServiceImpl) provides; a scope is a set of Android permissions.
package com.didi.sdk.business.api;

import android.content.Context;

public interface PermissionService {

    void setHostApi(PermissionHost api);

    PermissionHost getHost();

    BluetoothApi getBluetoothPermissions();

    NotificationApi getNotificationPermissions();

    CameraApi getCameraPermission();

    SdCardApi getSdCardPermission();

    LocationApi getLocationPermission();

    CalendarApi getCalendarPermission();

    PhoneInfoApi getPhoneInfoPermission();

    int checkPermission(PermissionScope permissionScope, PermissionListener listener);

    void requestPermission(PermissionScope permissionScope, boolean canOpenSetting, RequestCallback callbackListener);

    void openSettings(Context context, String requestFrom);

    boolean isGranted(PermissionScope scope, boolean hintWiFiPerm);

    void addListener(int type, PermissionListener listener);

    void removeListener(int type, PermissionListener listener);

    void notifyPermissionChanged(int type, PermissionScope scope);

    void notifyPermissionStatus(int type, PermissionScope scope);

    interface BluetoothApi {
    }

    interface NotificationApi {
    }

    interface CameraApi {
    }

    interface SdCardApi {
    }

    interface LocationApi {
    }

    interface CalendarApi {
    }

    interface PhoneInfoApi {
    }

    interface PermissionListener {
        void onPermissionChanged(PermissionScope scope);

        void onPermissionStatus(PermissionScope scope);
    }

    interface RequestCallback {
        void onResult(PermissionScope scope, boolean granted);
    }

    /** The Android permissions a check or request is about. */
    class PermissionScope {
        private final String[] permissions;

        public PermissionScope(String... permissions) {
            this.permissions = permissions;
        }

        public String[] getPermissions() {
            return permissions.clone();
        }
    }
}
