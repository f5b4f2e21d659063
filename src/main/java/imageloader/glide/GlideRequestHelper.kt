/*
 * Resolves a Glide RequestManager from a Context, View or Fragment, and returns null when the
 * owner is not in a usable state so callers can skip the load. The Context path first unwraps to
 * an Activity where it can and checks it with ActivityUtils before calling Glide.with. loadAny
 * then turns an untyped source into a Drawable request on a manager. Callers get a manager from
 * one of the getters, null-check it, and pass it to loadAny.
 */
package imageloader.glide

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.ActivityUtils
import java.io.File

/**
 * Glide请求管理辅助类，提供上下文安全的图片加载管理
 */
class GlideRequestHelper {
    companion object {
        /**
         * 根据上下文获取RequestManager
         */
        fun getRequestManagerForContext(context: Context): RequestManager? {
            // Null here means the Activity was judged unavailable, so the let yields null instead
            // of a manager.
            val actualContext = unwrapContext(context)
            return actualContext?.let {
                // Each branch smart-casts it, so Kotlin picks the Glide.with overload that matches
                // FragmentActivity, Activity or plain Context, even though the calls look
                // identical.
                when (it) {
                    is FragmentActivity -> Glide.with(it)
                    is Activity -> Glide.with(it)
                    else -> Glide.with(it)
                }
            }
        }

        /**
         * 安全地解包上下文，Activity 不可用时返回 null
         */
        private fun unwrapContext(context: Context): Context? {
            var ins = context
            if (ins is Activity) {
                return if(ActivityUtils.isActivityUnavailable(ins)) null else  ins
            }
            // Only one level of wrapping is inspected. A wrapper whose base is an Activity yields
            // that Activity, or null if it is unavailable. Any other wrapper is returned as
            // itself, not its base.
            if (ins is ContextWrapper) {
                ins.baseContext?.let {
                    if (it is Activity) {
                        return if(ActivityUtils.isActivityUnavailable(it)) null else  it
                    }
                }
                return ins
            }
            return ins
        }

        /**
         * 根据View的上下文获取RequestManager
         */
        fun getRequestManagerForView(view: View): RequestManager? {
            return view.let {
                // A view that is not attached to a window yields null, so no request is bound to
                // it.
                if (it.isAttachedToWindow) {
                    Glide.with(it)
                } else {
                    null
                }
            }
        }

        /**
         * 根据Fragment获取RequestManager
         */
        fun getRequestManagerForFragment(fragment: Fragment): RequestManager? {
            return fragment.let {
                // A fragment that is being removed, or is not yet added, yields null.
                if (!it.isRemoving && it.isAdded) {
                    Glide.with(it)
                } else {
                    null
                }
            }
        }


        /**
         * 加载图片的通用方法
         */
        fun loadAny(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            // Each branch smart-casts res, so the matching typed load overload is called. Any
            // other type falls through to load with an Object argument.
            return when (res) {
                is String -> reqManager.load(res)
                is Int -> reqManager.load(res)
                is File -> reqManager.load(res)
                is Uri -> reqManager.load(res)
                is ByteArray -> reqManager.load(res)
                is Bitmap -> reqManager.load(res)
                is Drawable -> reqManager.load(res)
                else -> reqManager.load(res)
            }
        }
    }
}
