/*
 * Finds the great-circle distance in meters between two points with the haversine formula, for
 * either DoubleGeo or common-map LatLng inputs.
 */
package walk.geo

import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoDistance {

	fun geoDistance(point1: DoubleGeo?, point2: DoubleGeo?): Double {
		// A null point returns 0.0, the same result as two identical points.
		return if (point1 != null && point2 != null) {
			// Earth radius in kilometers, so the result is multiplied by 1000 to give meters.
			val radius = 6371.0
			val dLat = toRadians((point2.lat - point1.lat).toDouble())
			val dLng = toRadians((point2.lng - point1.lng).toDouble())
			val lat1 = toRadians(point1.lat.toDouble())
			val lat2 = toRadians(point2.lat.toDouble())
			val a = sin(dLat / 2) * sin(dLat / 2) + sin(dLng / 2) * sin(dLng / 2) * cos(lat1) * cos(lat2)
			// For example, points one degree of latitude apart give c ≈ 0.017453 rad, so 6371 × c
			// × 1000 ≈ 111195 m.
			val c = 2 * atan2(sqrt(a), sqrt(1 - a))
			radius * c * 1000
		} else {
			0.0
		}
	}

	/**
	 * Uses the same formula as geoDistance, but reads Double latitude and longitude directly.
	 */
	fun latLngDistance(point1: com.didi.common.map.model.LatLng?, point2: com.didi.common.map.model.LatLng?): Double {
		return if (point1 != null && point2 != null) {
			val radius = 6371.0
			val dLat = toRadians(point2.latitude - point1.latitude)
			val dLng = toRadians(point2.longitude - point1.longitude)
			val lat1 = toRadians(point1.latitude)
			val lat2 = toRadians(point2.latitude)
			val a = sin(dLat / 2) * sin(dLat / 2) + sin(dLng / 2) * sin(dLng / 2) * cos(lat1) * cos(lat2)
			val c = 2 * atan2(sqrt(a), sqrt(1 - a))
			radius * c * 1000
		} else {
			0.0
		}
	}

	fun toRadians(deg: Double): Double {
		return deg * Math.PI / 180.0
	}
}
