/*
 * Checks the pay config provider registered at app start: it reads the channel id and pay host
 * from shared preferences on every access, so values written after registration still show
 * through.
 */
package i90

import android.content.Context
import com.didi.sdk.business.api.PayConfigRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkInitTest {

    @Test
    fun theAppRegistersAPayConfigThatReadsTheSettingsLive() {
        val app = RuntimeEnvironment.getApplication()
        // The provider is fetched before the preferences are written, so seeing the later values
        // proves it reads them live.
        val provider = PayConfigRegistry.getInstance().configProvider
        app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putString("source_id", "abc").commit()
        app.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit().putString("pay_host", "http://127.0.0.1:1/").commit()
        // The stored source id abc appears between fixed parts, giving 101-abc-001.
        assertEquals("101-abc-001", provider.channelId)
        assertEquals("http://127.0.0.1:1/", provider.payHost)
        assertEquals(2, provider.businessType)
        assertEquals("", provider.wechatId)
    }
}
