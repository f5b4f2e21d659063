/*
 * Binds a CityHolder to an inflated CityItemBinding inside a plain FragmentActivity. It checks
 * that the row shows the city name, and that a click finishes the activity with RESULT_OK and the
 * CityInfo in the result_city_data extra.
 */
package vl

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.citydata.CityInfo
import bl.CityItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tl.HomeCompanyInfo

@RunWith(RobolectricTestRunner::class)
class CityHolderTest {

    @Test
    fun clickReturnsTheCityToThePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = CityHolder(CityItemBinding.inflate(LayoutInflater.from(activity), FrameLayout(activity), false))
        val city = CityInfo().apply { cityName = "Hangzhou" }
        // The item wraps the city in HomeCompanyInfo, and the holder takes tvCityName's text from
        // that city.
        holder.bind(Item(0, HomeCompanyInfo(city)), 0)
        assertEquals("Hangzhou", holder.binding.tvCityName.text.toString())
        holder.binding.root.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Hangzhou", (shadowOf(activity).resultIntent.getSerializableExtra("result_city_data") as CityInfo).cityName)
    }
}
