/*
 * Reads one secure setting to tell whether mock locations are allowed.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.provider.Settings;

public final class MockLocationChecker {

    private MockLocationChecker() {
    }

    /** The developer setting that lets an app mock locations. */
    @SuppressWarnings("deprecation")
    public static boolean isMockLocationEnabled(Context context) {
        // Only the exact value "1" counts; an absent setting gives null, which compares false.
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }
}
