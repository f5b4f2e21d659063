/*
 * Holds the origin, destination and range checker handed to the distance model.
 */
package com.didi.sdk.foundation.map

import android.content.Context
import com.didi.map.sug.business.data.POI
import distancemodel.DistanceModel

/**
 * The distance check model for the suggestion search: from [origin] to the picked place, which
 * must lie within [mapService]'s range of [destination].
 */
class DistanceChecker(
    val origin: POI?,
    val destination: POI?,
    val mapService: MapService?
) : DistanceModel {

    /** In range: a measured distance of at most [maxDistance] metres. */
    class MapService(private val maxDistance: Int) {
        fun isInRange(context: Context, distance: Int, destination: POI?): Boolean =
            distance in 0..maxDistance
    }
}
