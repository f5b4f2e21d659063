/*
 * Checks that both distance functions give about 111195 m for one degree of latitude, which is an
 * Earth radius near 6371 km times π/180, and that a null point yields 0.
 */
package walk.geo

import com.didi.sdk.walknavigationline.model.DoubleGeo
import org.junit.Assert.assertEquals
import org.junit.Test

class GeoDistanceTest {

    @Test
    fun oneDegreeOfLatitudeInBothPointTypes() {
        assertEquals(111195.0, GeoDistance.geoDistance(DoubleGeo(30.0, 120.0), DoubleGeo(31.0, 120.0)), 1.0)
        val common = LatLngConverter.toCommonLatLngList(listOf(com.didi.map.outer.model.LatLng(30.0, 120.0), com.didi.map.outer.model.LatLng(31.0, 120.0)))
        assertEquals(111195.0, GeoDistance.latLngDistance(common[0], common[1]), 1.0)
        assertEquals(0.0, GeoDistance.geoDistance(null, DoubleGeo(1.0, 1.0)), 0.0)
    }
}
