/*
 * Turns the outcome of a distance check into a yes/no answer for the result callback. Success and
 * failure both close the dialog first and then report. On success, the checker's map service
 * decides whether the distance is in range of the checker's destination.
 */
package com.didi.sdk.foundation.map

import android.content.Context
import com.didi.map.sug.business.data.POI
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.LogHolder
import distancemodel.DistanceResultCallback
import distancecheck.DistanceCheckCallback

/**
 * Receives the result of the distance check between the origin of a [DistanceChecker]
 * and a [POI], dismisses the dialog and forwards the outcome to [resultCallback].
 */
class DistanceCallback(
        private val dialog: DialogServiceProvider.Dialog?,
        private val resultCallback: DistanceResultCallback?,
        private val distanceChecker: DistanceChecker,
        private val context: Context,
        private val poi: POI) : DistanceCheckCallback {

    override fun onDistanceChecked(distance: Int) {
        // The elvis fallback runs DialogManager's dismissal whenever the left side is null, so it
        // also covers a missing dialog.
        dialog?.dismiss() ?: DialogManager.getInstance().dismissDialog()
        // If mapService is null, isInRange is never called and false is reported.
        resultCallback?.onDistanceResult(
                distanceChecker.mapService
                        ?.isInRange(context, distance, distanceChecker.destination)
                        ?: false
        )
    }

    override fun onCheckFailed() {
        // Failure always reports false, after logging the origin and the POI.
        LogHolder.getLogger().error("Failed to check distance between ${distanceChecker.origin} and $poi")
        dialog?.dismiss() ?: DialogManager.getInstance().dismissDialog()
        resultCallback?.onDistanceResult(false)
    }
}
