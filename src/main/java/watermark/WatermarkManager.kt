/*
 * One fetched watermark bitmap and the set of live activities are shared state. The network
 * callbacks run off the main thread and post to the main handler, so every view change happens on
 * the main thread. setup() must run before start(), which otherwise returns at once. Calling
 * setup() with a different Application moves the lifecycle callbacks over to it.
 */
package watermark

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.business.api.LogHolder
import com.didichuxing.apollo.sdk.Apollo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import provider.WatermarkProvider
import java.io.IOException

/**
 * Puts the driver's watermark over every page. setup() keeps the provider and follows the app's
 * activities; start() asks the provider's API for the watermark image of the current driver and
 * lays it, tiled, over each page (and each page opened later). While the provider's remote toggle
 * is off, no image is fetched and any watermark is taken off.
 */
object WatermarkManager {

    /**
     * TAG is also the view tag that apply() searches for. That lets it find the layer it added
     * before, rather than stacking a second one.
     */
    private const val TAG = "WatermarkManager"

    @Volatile
    var provider: WatermarkProvider? = null
        private set

    /**
     * The last decoded watermark. Null means none, and apply() then removes any layer it finds.
     */
    @Volatile
    private var image: Bitmap? = null
    /**
     * The Application whose callbacks are registered. Keeping it lets setup() register only once
     * per app and unregister from the previous one.
     */
    private var tracked: Application? = null
    /**
     * Activities between created and destroyed. It is a set, so the add on each resume does not
     * duplicate an entry.
     */
    private val pages = LinkedHashSet<Activity>()
    private val main = Handler(Looper.getMainLooper())
    private val client by lazy { OkHttpClient() }

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            pages.add(activity)
        }

        // Applying on resume gives pages opened after a fetch the current image. It also strips a
        // stale layer from them once the image is null.
        override fun onActivityResumed(activity: Activity) {
            pages.add(activity)
            apply(activity)
        }

        // Dropping destroyed activities keeps show() from touching finished pages and keeps the
        // set from holding them.
        override fun onActivityDestroyed(activity: Activity) {
            pages.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /**
     * Calling setup() twice with the same app only replaces the provider. With a new app, the
     * callbacks leave the old one first, so events are never heard twice.
     */
    @JvmStatic
    fun setup(provider: WatermarkProvider) {
        this.provider = provider
        val app = provider.getApplication()
        if (tracked !== app) {
            tracked?.unregisterActivityLifecycleCallbacks(callbacks)
            app.registerActivityLifecycleCallbacks(callbacks)
            tracked = app
        }
    }

    /** Fetches the watermark anew (or takes it off while the toggle is off). */
    @JvmStatic
    fun start() {
        val p = provider ?: return
        // With the toggle off, show(null) clears the stored image, so pages resumed later get no
        // layer either.
        if (!Apollo.getToggle(p.apolloKey()).allow()) {
            main.post { show(null) }
            return
        }
        // A URL that cannot be parsed ends the call, and the current watermark stays as it was.
        val url = requestUrl(p) ?: run {
            LogHolder.getLogger().warn("$TAG: bad api url ${p.apiUrl()}")
            return
        }
        client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // A failed request is only logged, so the previous watermark, if any, stays on screen.
            override fun onFailure(call: Call, e: IOException) {
                LogHolder.getLogger().warn("$TAG: no watermark image", e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use() closes the response even when decoding fails. A non-2xx answer, an empty
                // body or bytes BitmapFactory cannot decode all give null.
                val bitmap = response.use {
                    val bytes = if (it.isSuccessful) it.body?.bytes() else null
                    bytes?.let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) }
                }
                if (bitmap == null) {
                    LogHolder.getLogger().warn("$TAG: answer ${response.code} holds no image")
                    return
                }
                // show() touches views, so it is posted from OkHttp's callback thread to the main
                // thread.
                main.post { show(bitmap) }
            }
        })
    }

    /** The API URL with the driver's data and the provider's extra params as query parameters. */
    private fun requestUrl(p: WatermarkProvider): HttpUrl? {
        // toHttpUrlOrNull gives null for a malformed or non-http(s) URL, and that null reaches
        // start() as a bad URL.
        val builder = p.apiUrl().toHttpUrlOrNull()?.newBuilder() ?: return null
        builder.addQueryParameter("city_id", p.cityId())
            .addQueryParameter("token", p.token())
            .addQueryParameter("uid", p.uid())
            .addQueryParameter("phone", p.phoneNumber())
            .addQueryParameter("app_version", p.getAppVersion())
            .addQueryParameter("platform_type", p.getPlatformType().toString())
        // addQueryParameter appends rather than replaces. An extra param named "uid" therefore
        // yields two uid values in the query.
        p.extraParams()?.forEach { (k, v) -> builder.addQueryParameter(k, v.toString()) }
        return builder.build()
    }

    private fun show(bitmap: Bitmap?) {
        image = bitmap
        pages.forEach { apply(it) }
    }

    /** Lays the watermark over the page's content, or takes it off when there is none. */
    private fun apply(activity: Activity) {
        // A page without a content frame is skipped.
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val existing = content.findViewWithTag<View>(TAG)
        val bitmap = image
        if (bitmap == null) {
            existing?.let { content.removeView(it) }
            return
        }
        // The new layer is added as the content frame's last child, so it draws above the page.
        // Because it is not clickable, it does not consume touches, and they reach the views
        // beneath it.
        val layer = existing ?: View(activity).apply {
            tag = TAG
            isClickable = false
            isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Each call builds a fresh drawable that repeats on both axes, so the bitmap is tiled at
        // its own size across the whole layer.
        layer.background = BitmapDrawable(activity.resources, bitmap).apply {
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
        provider?.let { LogHolder.getLogger().info(TAG, "watermark on ${it.containerName(activity)}") }
    }
}
