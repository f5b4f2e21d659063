/*
 * Holds one route's points, id, ETA, traffic segments, road names, toll and light positions, toll
 * prices and display settings as public fields.
 */
package f7;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteInfo {
	/** traffic info **/
	public ArrayList<TrafficSegment> traffics;
	/**
	 * Road names, tolls, lights and toll prices start as empty lists, but traffics and points
	 * start null until assigned.
	 */
	public ArrayList<RouteSectionWithName> roadnames = new ArrayList<RouteSectionWithName>();
	public ArrayList<LatLng> points;
	public String routeid;
	public int eta;
	public ArrayList<LatLng> tollList = new ArrayList<LatLng>();
	public ArrayList<LatLng> lightList = new ArrayList<LatLng>();
	public ArrayList<Long> tollPrices = new ArrayList<Long>();
	public boolean isShowLight = false;
	/** {@link #NOT_HIDE} when nothing is hidden **/
	public int hideIndex = NOT_HIDE;
	public static final int NOT_HIDE = -1;
	public LatLng destinationPoint = null;
	public int circleFillCorlor = 0;
	public int circleStrokeColor = 0;
}
