/*
 * Route waypoint; passPointIndex stays -1 until a waypoint number is assigned.
 */
package h0;

import com.didi.common.map.model.LatLng;

/**
 * 路线途经点
 */
public class WayPoint {
	public LatLng point = null;
	public int coorIndex = 0;
	public int passPointIndex = -1;// 途经点序号
}
