/*
 * Tests the IPv6 mapping path. Ipv6Mapper passes addresses through unchanged until the toggle in
 * the apollo_toggles preferences, loaded by initApollo, allows mapping. After that, IPv4 addresses
 * are rewritten under the 64:ff9b:: prefix and IPv6 ones stay as they are. The second test feeds
 * LinkProperties to StackChecker, whose reports reach the MappingListener set on Ipv6Mapper, and
 * to Ipv6OnlyChecker.
 */
package v60

import android.net.LinkAddress
import com.peltelin.driver.other.privacy.PrivacyManager
import android.net.LinkProperties
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class Ipv6MapperTest {

    /** Addresses are read only after the privacy consent. */
    @Before
    fun agreePrivacy() {
        PrivacyManager.getInstance().setPrivacyAgreed(true)
    }

    private fun link(vararg addresses: String) = LinkProperties().apply {
        addresses.forEach { addLinkAddress(LinkAddress(it)) }
    }

    @Test
    fun mapsIpv4IntoTheStartConfigsPrefixOnceTheToggleIsOpen() {
        val v4 = InetAddress.getByName("192.168.0.1")
        assertEquals(listOf(v4), Ipv6Mapper.mapAddresses(listOf(v4)))

        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("apollo_toggles", Context.MODE_PRIVATE).edit()
            .putString("ipv6_mapping", "{\"allow\":true}").commit()
        Ipv6Mapper.initApollo(context, "ipv6_mapping")
        // Drains the main looper so work posted by initApollo has run before mapping is tried.
        ShadowLooper.idleMainLooper()

        val v6 = InetAddress.getByName("::1")
        val mapped = Ipv6Mapper.mapAddresses(listOf(v4, v6))
        assertEquals(listOf(InetAddress.getByName("64:ff9b::c0a8:1"), v6), mapped)
        assertEquals(listOf("default", "64:ff9b::", "[64:ff9b:0:0:0:0:c0a8:1]"), Ipv6Mapper.getDebugInfo())
    }

    @Test
    fun stackCheckReportsEachStepAndStopsAtTheFirstFailure() {
        val reports = mutableListOf<StackReport>()
        Ipv6Mapper.setListener(object : MappingListener() {
            override fun onReport(report: StackReport) { reports += report }
        })
        StackChecker.check(link("2001:db8::5/64", "10.0.0.2/24"))
        StackChecker.check(link("10.0.0.2/24"))
        assertEquals(StackReport(true, true, false, "", ""), reports[0])
        assertEquals(StackReport(false, null, false, null, ""), reports[1])

        assertTrue(Ipv6OnlyChecker.isIpv6Only(link("2001:db8::5/64")))
        assertFalse(Ipv6OnlyChecker.isIpv6Only(link("2001:db8::5/64", "10.0.0.2/24")))
    }
}
