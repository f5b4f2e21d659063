package gx

import com.didichuxing.omega.sdk.Omega

object OmegaTracker {

    /**
     * 埋点统计
     *
     * @param eventId
     * [指定统计接口]
     * @param mapTracks
     * [埋点参数]
     */
    fun track(eventId: String?, mapTracks: Map<String, Any>) {
        // eventId may be null and is passed through unchanged, as is mapTracks.
        Omega.trackEvent(eventId, mapTracks)
    }






}
