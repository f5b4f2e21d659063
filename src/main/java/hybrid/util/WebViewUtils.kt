/*
 * Helpers for hybrid web views: a URL cache key that ignores the query of text/html URLs, a
 * user-agent append that runs once per value, detaching a view while rebinding a
 * MutableContextWrapper to the application, and logged Omega reporting. Most failures are caught
 * and printed, not thrown.
 */
package hybrid.util

import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import ic.FusionLog as Logger
import java.net.URLDecoder
import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import ya.FusionWebView2

/**
 * url 去除query 后取 MD5 key
 * 对于非html类型的文件，不做处理；如果是html，并且含有？，去除 ? 及其后面的部分
 */
fun String.getMD5Key(): String {
    var url = this
    try {
        // A null MIME type becomes "", so such URLs keep their query.
        val mimeType = this.getMimeType() ?: ""
        if (mimeType == "text/html") {
            // Decoding comes first, so an encoded "%3F" also counts as the query start; only a
            // trimmed URL keeps the decoded form, e.g. "page.html?x=1" hashes "page.html".
            val decoderUrl = URLDecoder.decode(this, "UTF-8")
            val index = decoderUrl.indexOf("?")
            if (index != -1) {
                val removeQueryUrl = decoderUrl.substring(0, index)
                try {
                    Logger.logMessage("remove query .... ,mime =$mimeType ,url =$removeQueryUrl")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                url = removeQueryUrl
            }
        }
    } catch (e: Throwable) {
        // Any failure is swallowed and the unchanged string is hashed.
        e.printStackTrace()
    }
    // A null hash yields an empty key.
    return url.md5Key() ?: ""
}

/**
 * 追加 user agent
 */
fun FusionWebView2.appendUA(ua: String) {
    val webSettings = this.webSettings
    val currAgent = webSettings.userAgentString
    // Substring match, so the value is skipped if it appears anywhere in the agent.
    if (currAgent.contains(ua)) {
        Logger.logMessage("append UserAgent is already exist")
        return
    }
    val newAgent = "$currAgent $ua"
    Logger.logMessage("append UserAgent before：$currAgent \n  after：$newAgent")
    webSettings.setUserAgentString(newAgent)
}

fun View.removeFormParent(): Boolean = runCatching {
    val parentView = parent
    if (parentView == null) {
        return true
    }
    if (parentView is ViewGroup) {
        parentView.removeView(this)
    }
    context ?: return false
    // After detaching, the wrapper's base is moved to the application context.
    if (context is MutableContextWrapper) {
        (context as MutableContextWrapper).baseContext = FusionEngine.application()
    }
    return true
}.onFailure {
    Logger.logMessage("removeFormParent is fail ${it.message}")
    it.printStackTrace()
}.getOrElse { false }


/**
 * 统一 Omega 上报
 */
fun trackOmegaEvent(eventId: String, attrs: Map<String, Any>) {
    Logger.logMessage("Omega trackEvent ：eventId $eventId  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}
