/*
 * Bridges a Glide CustomTarget to an optional TargetWrapper. Glide's load and lifecycle callbacks
 * are passed on to the wrapper. The width and height go to CustomTarget as the size Glide loads
 * for.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import wrapper.TargetWrapper

// Forwards Glide's CustomTarget callbacks to an optional TargetWrapper.
internal class CustomTargetAdapter<T>(private val targetWrapper: TargetWrapper<T>?, width: Int, height: Int) : CustomTarget<T>(width, height) {
    /**
     * Only the non-null resource is passed on. The transition is dropped, so the wrapper never
     * sees or runs it.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        targetWrapper?.onResourceReady(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        targetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The base handling runs first and the wrapper is told second. With a null wrapper, only
        // the base handling takes place.
        super.onLoadFailed(errorDrawable)
        targetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        targetWrapper?.onLoadStarted(placeholder)
    }

    override fun onDestroy() {
        super.onDestroy()
        targetWrapper?.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        targetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        targetWrapper?.onStop()
    }
}
