/*
 * Returns a new MapNavigator on the given map on every call; nothing is cached between calls.
 */
package c0;

import android.content.Context;

import com.didi.common.map.Map;

import i0.MapNavigator;
import i0.Navigator;

/**
 * Builds the driver's navigator for a map.
 */
public class NavigatorFactory {

    public static Navigator initNavigator(Context context, Map map) {
        return new MapNavigator(map);
    }
}
