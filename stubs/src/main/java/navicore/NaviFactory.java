// Stand-in for the navigation engine SDK's factory: a navigation engine for the vendor the map runs on.
package navicore;

import com.didi.common.map.Map;
import com.didi.common.navigation.internal.navi.NaviEngine;

public final class NaviFactory {

    private NaviFactory() {
    }

    public static NaviEngine createNavi(Map map) {
        return new NaviEngine(map.getMapVendor());
    }
}
