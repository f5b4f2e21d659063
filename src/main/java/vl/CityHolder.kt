/*
 * Shows a city row and, on tap, returns that row's address to the calling activity and closes it.
 */
package vl

import android.app.Activity
import android.content.Intent
import android.view.View
import bl.CityItemBinding
import tl.HomeCompanyInfo

class CityHolder(val binding: CityItemBinding) : BaseCityHolder(binding.root) {

    override fun bind(item: Item?, position: Int) {
        // A null item or data that is not HomeCompanyInfo leaves the name null instead of failing.
        val cityInfo = item?.data as? HomeCompanyInfo
        binding.tvCityName.text = cityInfo?.address?.cityName
        binding.root.setOnClickListener {
            finishWithCity(this, cityInfo, it)
        }
    }

    companion object {
        fun finishWithCity(holder: CityHolder, cityInfo: HomeCompanyInfo?, view: View) {
            val activity = holder.binding.root.context as? Activity
            // Nothing happens if the view's context is not an Activity.
            activity?.run {
                setResult(Activity.RESULT_OK, Intent().also {
                    it.putExtra("result_city_data", cityInfo?.address)
                })
                finish()
            }
        }
    }
}
