/*
 * Adapts the wrapper's request and manager objects to Glide. Each call resolves a Glide
 * RequestManager from the owner fields, and each load records its Glide target per builder so that
 * clear can cancel it later. attach and detach resume or pause every request of the resolved
 * manager.
 */
package imageloader.glide

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import glide.adapter.CustomTargetAdapter
import loader.RequestHandler
import n7.RequestBuilder
import n7.RequestManager
import wrapper.TargetWrapper
import java.util.WeakHashMap

/**
 * The image wrapper's loader over Glide: a request runs on the Glide manager of its first given
 * owner (support fragment, activity, context, platform fragment's activity, view); an owner that
 * is gone or detached loads nothing.
 */
class GlideRequestHandler : RequestHandler {

    /**
     * Weak keys let a builder's entry disappear once nothing else holds the builder; a second load
     * with the same builder replaces its target.
     */
    private val targets = WeakHashMap<RequestBuilder<*>, Target<*>>()

    override fun <R> loadInto(requestBuilder: RequestBuilder<R>, imageView: ImageView) {
        glide(requestBuilder)?.let { targets[requestBuilder] = it.into(imageView) }
    }

    override fun <R> into(builder: RequestBuilder<R>, targetWrapper: TargetWrapper<R>) {
        glide(builder)?.let {
            // SIZE_ORIGINAL in both dimensions asks Glide for the image at its source size.
            targets[builder] = it.into(CustomTargetAdapter(targetWrapper, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
        }
    }

    override fun <R> clear(builder: RequestBuilder<R>) {
        // Only a builder with a recorded target is cleared, and its entry is removed first, so a
        // second clear does nothing.
        val target = targets.remove(builder) ?: return
        manager(builder.context, builder.activity ?: builder.fragmentActivity, builder.xFragment, builder.fragment, builder.view)
            ?.clear(target)
    }

    override fun attach(builder: RequestManager) {
        manager(builder)?.resumeRequests()
    }

    override fun detach(builder: RequestManager) {
        manager(builder)?.pauseRequests()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> glide(builder: RequestBuilder<R>): com.bumptech.glide.RequestBuilder<R>? {
        // With no resolvable owner there is no Glide builder, so the load is skipped and nothing
        // is recorded.
        val manager = manager(builder.context, builder.activity ?: builder.fragmentActivity, builder.xFragment,
            builder.fragment, builder.view) ?: return null
        // A request without a type loads as a Drawable.
        val type = (builder.type ?: Drawable::class.java) as Class<R>
        return manager.`as`(type).load(builder.model)
    }

    private fun manager(m: RequestManager) =
        manager(m.context, m.activity ?: m.fragmentActivity, m.getXFragment(), m.fragment, m.view)

    private fun manager(
        context: android.content.Context?, activity: android.app.Activity?, xFragment: androidx.fragment.app.Fragment?,
        fragment: android.app.Fragment?, view: View?
    ): com.bumptech.glide.RequestManager? {
        // Owners are checked in order and the first hit returns; a platform fragment without an
        // activity falls through to the view.
        xFragment?.let { return GlideRequestHelper.getRequestManagerForFragment(it) }
        activity?.let { return GlideRequestHelper.getRequestManagerForContext(it) }
        context?.let { return GlideRequestHelper.getRequestManagerForContext(it) }
        fragment?.activity?.let { return GlideRequestHelper.getRequestManagerForContext(it) }
        return view?.let { GlideRequestHelper.getRequestManagerForView(it) }
    }
}
