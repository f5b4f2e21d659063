/*
 * Converts outer-map LatLng values to common-map LatLng values by copying latitude and longitude,
 * one element at a time and in order for lists.
 */
package walk.geo

import com.didi.map.outer.model.LatLng

class LatLngConverter {

	companion object {
		fun toCommonLatLngList(latLngs: List<LatLng>): List<com.didi.common.map.model.LatLng> {
			return latLngs.map(::toCommonLatLng)
		}

		fun toCommonLatLng(latLng: LatLng): com.didi.common.map.model.LatLng {
			return com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude)
		}
	}
}
