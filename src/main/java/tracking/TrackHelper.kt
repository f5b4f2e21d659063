/*
 * Builds HomeCompanyInfo tracks and event parameter maps, and sends results or events through a
 * track. createTrack fills a ReportInfo with fixed SDK type and version plus any module data
 * given. reportResult and reportEvent then pass that track a new map holding the environment tag
 * read from DownloadMgr's config.
 */
package tracking

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import report.ReportInfo
import track.HomeCompanyInfo

object TrackHelper {

    fun createTrack(
        moduleName: String? = null,
        moduleVersion: String? = null,
        resource: String? = null
    ): HomeCompanyInfo {
        return HomeCompanyInfo(ReportInfo().also {
            it.sdkType = "Offline"
            it.sdkVersion = "1.9.4"

            // Null or empty arguments leave the ReportInfo field unset, so callers pass only what
            // they know.
            if (!TextUtils.isEmpty(moduleName)) {
                it.moduleName = moduleName
            }
            if (!TextUtils.isEmpty(moduleVersion)) {
                it.moduleVersion = moduleVersion
            }
            if (!TextUtils.isEmpty(resource)) {
                it.pageUrl = resource
            }
        })
    }

    fun buildEventParams(pkgType: String?): HashMap<String, Any> {
        val eventParams = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // The !! cannot throw, because isEmpty returning false means pkgType is not null.
            eventParams["o_pkgtype"] = pkgType!!
        }
        eventParams["o_xenv"] = DownloadMgr.config().xEnv()
        return eventParams
    }

    fun reportResult(
        track: HomeCompanyInfo, indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0
    ) {
        // Unlike buildEventParams, no package type is added here; only o_xenv is sent.
        val eventParams = HashMap<String, Any>()
        eventParams["o_xenv"] = DownloadMgr.config()
            .xEnv()
        track.trackResult(
            indicator, success, errorMsg,
            errorCode, eventParams
        )
    }

    fun reportEvent(
        track: HomeCompanyInfo, indicator: EngineItem.CommonIndicator
    ) {
        val eventParams = HashMap<String, Any>()
        eventParams["o_xenv"] = DownloadMgr.config()
            .xEnv()
        track.trackEvent(indicator, eventParams)
    }
}
