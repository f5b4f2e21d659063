/*
 * Carries one route request's start point, accuracy, heading, speed, last attached location, route
 * id, passed points and destination.
 */
package f7;

import navicore.AttachedLocation;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class RouteRequest {
	public LatLng fromPoint;
	public AttachedLocation lastAttached;
	public int fromAccuracy;
	public float fromAngle;// 方向角
	public float dromVelocity;// 自车速度
	public String curRouteid;
	public List<LatLng> passedPoint;
	public LatLng toPoint;
	public byte[] encrypted_param = null;
	public int yaw;
}
