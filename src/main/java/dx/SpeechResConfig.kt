/*
 * Reads the ApolloHelper config group SPEECH_RES_CONFIG to say whether resource download and
 * tracking are on. It also turns that group's JSON resource-list parameter into DownloadModel
 * objects, giving an empty list when the JSON is empty or cannot be parsed.
 */
package dx

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import gx.GsonHelper
import gx.ApolloHelper
import gx.ResLogger
import java.lang.reflect.Type

/**
 * 语音资源包下载配置
 */
object SpeechResConfig {

    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"

    /**
     * 是否允许开启下载过程埋点上报
     */
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    /**
     * 下载的资源包列表
     */
    private const val KEY_RES_LIST = "resList"

    /**
     * 是否允许开启资源包下载
     */
    fun isResDownloadEnabled(): Boolean {
        val isResEnabled = ApolloHelper.isEnabled(SPEECH_RES_CONFIG)
        return isResEnabled
    }

    /**
     * 是否允许开启下载过程埋点上报
     */
    fun isTrackEnabled(): Boolean {
        // The fallback value is 1, so tracking counts as on unless the config yields some other
        // number.
        return (ApolloHelper.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) as Number).toInt() == 1
    }

    fun getResList(): List<DownloadModel> {
        val resListConfig =
            ApolloHelper.getParam(
                SPEECH_RES_CONFIG,
                KEY_RES_LIST,
                HomeCompanyInfo.getDefaultResList()
            ) as String
        // ResListType keeps the generic element type at runtime, so the parser receives the full
        // List<DownloadModel> type instead of an erased List.
        return parseList<DownloadModel>(
            resListConfig,
            ResListType().type
        ).also {
            ResLogger.info("download res list:${it}")
        }
    }

    /**
     * 下载的资源包列表
     */
    private class ResListType : TypeToken<List<DownloadModel?>?>()

    /**
     * Never returns null. Empty input, any thrown error (logged with its stack trace) and a null
     * parse result each give a new empty list.
     */
    private fun <T> parseList(json: String, type: Type): List<T> {
        if (TextUtils.isEmpty(json)) return ArrayList()
        var result: List<T>? = null
        try {
            result = GsonHelper.fromJson(json, type)
        } catch (e: Throwable) {
            val stackTraceString = Log.getStackTraceString(e)
            ResLogger.error("config json error:$stackTraceString")
        }
        if (result == null) result = ArrayList()
        return result
    }
}
