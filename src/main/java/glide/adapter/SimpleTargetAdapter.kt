/*
 * Bridges Glide's SimpleTarget to an optional TargetWrapper, relaying each lifecycle and load
 * callback after the base class handles it. Unlike CustomTargetAdapter, it passes no width or
 * height, so the no-argument SimpleTarget constructor decides the size.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import wrapper.TargetWrapper

// Forwards Glide's SimpleTarget callbacks to an optional TargetWrapper.
internal class SimpleTargetAdapter<Z>(private val targetWrapper: TargetWrapper<Z>?) : SimpleTarget<Z>() {

    override fun onStart() {
        // With a null wrapper, every callback reduces to the base-class behaviour alone.
        super.onStart()
        targetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        targetWrapper?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        targetWrapper?.onDestroy()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        targetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        targetWrapper?.onLoadStarted(placeholder)
    }

    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
        // The transition argument is not forwarded; the wrapper receives only the non-null
        // resource.
        targetWrapper?.onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Here super runs before forwarding, whereas CustomTargetAdapter forwards onLoadCleared
        // without calling super.
        super.onLoadCleared(placeholder)
        targetWrapper?.onLoadCleared(placeholder)
    }
}
