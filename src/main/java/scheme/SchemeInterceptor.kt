/*
 * Decides whether a URL loading in a hybrid web view should open an external app, as one handler
 * in a chain. The scheme prefixes are read once, at construction, from a comma-separated config
 * value. interceptUrl first asks the engine's URL interceptor about the view's current page, and
 * only then calls schemeToIntent on the URL being loaded. When either step declines, the parent
 * handler decides.
 */
package scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import chain.ChainHandler
import com.didi.onehybrid.FusionEngine
import mc.FusionConfig as ConfigCenter
import ic.FusionLog as Logger
import hybrid.util.WebUtil
import ya.FusionWebView2

class SchemeInterceptor : ChainHandler() {

    val TAG = "SchemeItem"
    var mSchemeIntent: Array<String>

    init {
        val config = ConfigCenter.getString("passenger_fusion_scheme_intent", "scheme", "")
        mSchemeIntent = config.split(",".toRegex()).toTypedArray()
    }

    override fun interceptUrl(view: FusionWebView2?, url: String?): Boolean {

        Logger.emit(TAG, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
        // A null view or a null current URL counts as not intercepted.
        val result = view?.url?.let {
            val urlInterceptor = FusionEngine.getInstance().urlInterceptor
            urlInterceptor.shouldIntercept(it)
        } ?: false
        return if (result && schemeToIntent(view?.activity, url)) {
            Logger.emit(TAG, "shouldOverrideUrlLoading schemeToIntent ...")
            true
        } else {
            super.interceptUrl(view, url)
            //true 已经处理
        }
    }

    fun schemeToIntent(context: Context?, url: String?): Boolean {
        // Http URLs are handled only when their text after the last dot is exactly "apk". For
        // example, ".../app.apk" matches, but ".../app.apk?v=1" yields "apk?v=1" and returns
        // false.
        if (WebUtil.isHttpUrl(url)) {
            //APK文件，也触发跳转
            val fileNameExt = url?.substring(url.lastIndexOf(".") + 1)
            if ("apk" == fileNameExt) {
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.addCategory("android.intent.category.BROWSABLE")
                    val contentUrl = Uri.parse(url)
                    intent.data = contentUrl
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returns true even when the launch threw, because the exception is only printed.
                return true
            }
            return false
        }

        try {
            var needToast = false
            for (item in mSchemeIntent) {
                Logger.emit(TAG, "scheme *********** :$item")
                // Blank entries, such as the one a doubled comma leaves, are skipped, because
                // startsWith("") would match every URL.
                if (item.isBlank() || url?.startsWith(item) != true) {
                    continue
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    Logger.emit(TAG, "scheme $item hit go to app")
                    context?.startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // The first matching prefix wins. A failed launch stops the loop and leads to
                    // the toast below.
                    needToast = true
                    break
                }
            }
            if (!needToast) {
                return false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        // A failed launch still counts as handled, even when there is no context to show the
        // toast.
        if (context == null) {
            return true
        }
        try {
            Toast.makeText(context, "应用未安装", Toast.LENGTH_LONG).show()
        } catch (e: Throwable) {
            e.printStackTrace()
            // If the toast itself throws, the URL is reported as unhandled.
            return false
        }
        return true
    }
}
