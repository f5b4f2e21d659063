// Stand-in for the departure-selection SDK's scene names: the page's scene, else the controller version.
package com.didi.sdk.map.mappoiselect;

import android.text.TextUtils;

public class DepartureSceneUtils {
    public static String getScene(String scene, DepartureControllerType type, boolean confirm) {
        return TextUtils.isEmpty(scene) ? type.name() : scene;
    }
}
