package com.didi.sdk.foundation.map

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import distancemodel.DistanceModel
import com.didi.map.sug.business.view.SugSearchActivity
import com.didi.sdk.tools.utils.ReflectUtils
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks

/**
 * Define an activity lifecycle callback for handle a [SugSearchActivity].
 *
 * The purpose of this class is to get a click event when the user select an item of the list
 * and store the [distanceChecker] as the check distance model of [SugSearchActivity].
 */
class SugSearchLifecycleCallbacks(
        private val application: Application,
        private val distanceChecker: DistanceChecker) : SimpleActivityLifecycleCallbacks() {

    /**
     * During the creation of sug search activity we need to hook click event.
     * The callback unregisters itself once the activity has been found.
     *
     * @see hookItemClick
     * @see storeDistanceModel
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity is SugSearchActivity) {
            // Unregistering first means only the first SugSearchActivity created is hooked. Later
            // instances keep their own unwrapped listener.
            application.unregisterActivityLifecycleCallbacks(this)
            hookItemClick(activity, distanceChecker)
        }
    }

    fun hookItemClick(activity: Activity, distanceChecker: DistanceChecker) {
        val listener = ReflectUtils
                .getFieldValue<AdapterView.OnItemClickListener>(activity, "mSearchListItemClickListener")
        // If the field is absent or null, nothing is wrapped and clicks run without storing the
        // model.
        if (listener != null) {
            // Wrap the original listener so the model is stored before the click is handled
            ReflectUtils.setFieldValue(activity, "mSearchListItemClickListener",
                    object : AdapterView.OnItemClickListener {
                        override fun onItemClick(adapterView: AdapterView<*>?,
                                                 view: View?,
                                                 i: Int, l: Long) {
                            // The model is stored before delegating so the original handler
                            // already sees it when it runs.
                            storeDistanceModel(distanceChecker)
                            listener.onItemClick(adapterView, view, i, l)
                        }
                    })
        }
    }

    fun storeDistanceModel(distanceChecker: DistanceChecker) {
        val distanceModel = ReflectUtils
                .getStaticFieldValue<DistanceModel>(SugSearchActivity::class.java, "mCheckDistanceModel")
        // This only fills an empty slot and never replaces an existing model. The field is static,
        // so a stored value stays for every later SugSearchActivity until something else clears
        // it.
        if (distanceModel == null) {
            ReflectUtils
                    .setStaticFieldValue(SugSearchActivity::class.java, "mCheckDistanceModel", distanceChecker)
        }
    }
}
