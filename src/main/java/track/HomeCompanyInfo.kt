/*
 * Writes a module's tracking results and events to logcat at info level under the tag Track. Each
 * line ends with the report info and the params.
 */
package track

import android.util.Log
import com.didi.crossplatform.track.model.EngineItem
import report.ReportInfo

/**
 * A track of one SDK/module: its results and events are written to the log with the report info
 * and the event parameters.
 */
class HomeCompanyInfo(val reportInfo: ReportInfo) {

    fun trackResult(
        indicator: EngineItem.CommonIndicator, success: Boolean, errorMsg: String,
        errorCode: Int, params: Map<String, Any>
    ) {
        Log.i(TAG, "result ${indicator.name} success=$success code=$errorCode msg=$errorMsg ${describe()} $params")
    }

    fun trackEvent(indicator: EngineItem.CommonIndicator, params: Map<String, Any>) {
        Log.i(TAG, "event ${indicator.name} ${describe()} $params")
    }

    private fun describe(): String = with(reportInfo) {
        "sdk=$sdkType/$sdkVersion module=$moduleName/$moduleVersion page=$pageUrl"
    }

    companion object {
        const val TAG = "Track"
    }
}
