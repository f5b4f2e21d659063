/*
 * Checks that DIDIScene.StartPoint's getters return exactly the latitude and longitude assigned to
 * its fields, compared with a zero delta.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DIDISceneTest {

    @Test
    public void startPointGivesLatitudeAndLongitudeAsSet() {
        DIDIScene.StartPoint p = new DIDIScene.StartPoint();
        p.latitude = 39.9;
        p.longitude = 116.4;
        assertEquals(39.9, p.getLatitude(), 0);
        assertEquals(116.4, p.getLongitude(), 0);
    }
}
