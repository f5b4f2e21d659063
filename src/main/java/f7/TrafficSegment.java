/*
 * Describes one traffic stretch of a route by numeric status, start and end indices, points and
 * ratios.
 */
package f7;

import com.didi.map.outer.model.LatLng;

public class TrafficSegment {
	/**
	 * 数字化的路况状态
	 */
	public int status;

	/**
	 * 解析出路况在route里的分段起始索引
	 */
	public int startIndex;

	/**
	 * 解析出路况在route里的分段结束索引
	 */
	public int endIndex;

	/**
	 * 解析出path的起始点
	 */
	public LatLng startPoint;

	/**
	 * 解析出path的终点点
	 */
	public LatLng endPoint;
	
	public int startRatio = 0;
	public int endRatio = 0;
}
