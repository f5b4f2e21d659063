/*
 * Checks that Converters round-trips IP record lists, string lists and maps. A null list is stored
 * as an empty string, and empty or null column text reads back as an empty list.
 */
package database

import com.didiglobal.lolly.data.IpRecord
import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertersTest {

    @Test
    fun columnsRoundTripAndNullsStoreAsEmpty() {
        // Both the address and expiredTime must survive the round trip.
        val ip = IpRecord().apply { this.ip = "10.0.0.1"; expiredTime = 99L }
        val ips = Converters.toIpRecordList(Converters.fromIpRecordList(listOf(ip)))
        assertEquals("10.0.0.1", ips[0].ip)
        assertEquals(99L, ips[0].expiredTime)
        assertEquals(listOf("a", "b"), Converters.toStringList(Converters.fromStringList(listOf("a", "b"))))
        assertEquals(mapOf("k" to "v"), Converters.toMap(Converters.fromMap(mapOf("k" to "v"))))

        assertEquals("", Converters.fromStringList(null))
        assertEquals(emptyList<IpRecord>(), Converters.toIpRecordList(""))
        assertEquals(emptyList<String>(), Converters.toStringList(null))
    }
}
