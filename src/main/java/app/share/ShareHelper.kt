/*
 * Builds share requests and passes them to the share library, through either OneKeyShareLauncher
 * or ShareDispatcher. The init block puts a DefaultShareView into the ShareConfig singleton when
 * the object is first loaded. shareWithPage swaps in a PageShareView only for its own dispatch and
 * restores the default right afterwards, so the view setting is global state seen by every caller.
 */
package app.share

import androidx.fragment.app.FragmentActivity

import callback.ShareCallback
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareDispatcher
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.share.view.DefaultShareView
import com.didi.sdk.foundation.share.view.PageShareView
import onekey.OneKeyShareLauncher

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * 分享工具类
 */
object ShareHelper {

    init {
        // 配置默认分享弹窗样式
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    /**
     * 一键分享（无回调）
     */
    @JvmStatic
    fun shareOneKey(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo) {
        // Delegates to the three-argument form with a null callback.
        shareOneKey(activity, oneKeyShareInfo, null)
    }

    /**
     * 一键分享（带回调）
     * @param activity FragmentActivity
     * @param oneKeyShareInfo ONE KEY 分享信息
     * @param callback 分享回调
     */
    @JvmStatic
    fun shareOneKey(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo, callback: ShareCallback.Listener?) {
        OneKeyShareLauncher.launch(activity, oneKeyShareInfo, callback)
    }
    /**
     * 分享并在 extra 中附带当前页面信息
     */
    @JvmStatic
    fun shareWithPage(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val page = BusinessApi.getInstance().getPageName(activity)
        val map = HashMap<String, String>()
        // If getPageName returns null, this throws NullPointerException before the view is swapped
        // or anything is shared.
        map["page"] = page!!
        // Replaces any extra already set on shareInfo with this single-entry map.
        shareInfo.extra = map
        ShareConfig.getInstance().setShareView(PageShareView())
        // Must run between the two setShareView calls so that this dispatch sees PageShareView.
        ShareDispatcher.share(activity, shareInfo, null, null, null)
        // Restore default
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    /**
     * 直接分享到指定平台
     */
    @JvmStatic
    fun shareToPlatform(
        activity: FragmentActivity?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: JSONObject?,
        platform: SharePlatform,
        callback: ShareCallback.Listener?
    ) {
        val platforms = ArrayList<SharePlatform>().apply {
            add(platform)
        }
        val shareInfo = ShareInfo().apply {
            this.title = title
            this.content = content
            this.url = url
            this.imageUrl = imageUrl
            this.platforms = platforms
            // Only a non-null extra marks the share as miniApp, and optString turns a missing key
            // into an empty string, so all three keys are always present.
            extra?.let {
                this.extra = HashMap()
                this.extra["appId"] = it.optString("appId")
                this.extra["path"] = it.optString("path")
                this.extra["miniprogramType"] = it.optString("miniprogramType")
                type = "miniApp"
            }
        }
        ShareDispatcher.share(activity, shareInfo, null, callback, null)
    }

}
