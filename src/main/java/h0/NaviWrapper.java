/*
 * Owns one navigation engine built from a map and passes location, route and GPS updates to it.
 * Each setter checks for a null engine first, so updates sent while no engine exists are dropped.
 */
package h0;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;

import java.util.List;

public class NaviWrapper {
	public com.didi.common.navigation.internal.navi.NaviEngine navi;

	public NaviWrapper(Map map) {
		setNavi(map);
		if (null != map) {
			// re-create the navi engine when the map reports a vendor
			map.hundredfiftyonevlrhrzhvt(new Map.hundredfiftyoneshuanmep_2() {
				@Override
				public void hundredfiftyoneiddcgrvo(final MapVendor mapVendor) {
					setNavi(map);
				}
			});
		}
	}

	public final void setNavi(Map map) {
		try {
			navi = navicore.NaviFactory.createNavi(map);
		} catch (Exception e) {
			navi = null;
		}
	}

	public com.didi.common.navigation.internal.navi.NaviEngine getNavi() {
		return navi;
	}

	public void setLocation(LatLng pointLE) {
		if (navi != null) {
			navi.setLocation(pointLE);
		}
	}

	public void setRoutePoints(List<LatLng> routePointList) {
		if (navi != null) {
			navi.setRoutePoints(routePointList);
		}
	}

	public void setGpsLocation(GpsLocation gpsLocation) {
		if (navi != null) {
			navi.setGpsLocation(gpsLocation);
		}
	}
}
