package wrapper

import android.graphics.drawable.Drawable

/**
 * The caller's side of an image load: gets the resource and the target's load and lifecycle calls.
 */
interface TargetWrapper<T> {
    fun onResourceReady(resource: T)

    fun onLoadCleared(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onLoadStarted(placeholder: Drawable?) {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}
