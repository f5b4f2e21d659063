/*
 * Collects a load's owner, model and output type. into and clear hand the builder itself to
 * LifecycleHelper.handler. load returns the builder for chaining, while the select methods return
 * nothing.
 */
package n7

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import wrapper.TargetWrapper
import java.io.File

/**
 * One image load: the owner it runs for (the targets given), the model and the output type
 * (Drawable, Bitmap or File); the loader of LifecycleHelper runs it.
 */
class RequestBuilder<R>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val xFragment: Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {
    /**
     * Set only through load, and null until load is called.
     */
    var model: Any? = null
        private set
    /**
     * Null until a select method or applyDefaults runs; the last select call wins.
     */
    var type: Class<*>? = null
        private set

    fun load(model: Any?): RequestBuilder<R> {
        this.model = model
        return this
    }

    /** An output type not selected yet is Drawable. */
    fun applyDefaults() {
        // Keeps an earlier selection: selectBitmap followed by applyDefaults still gives Bitmap.
        if (type == null) type = Drawable::class.java
    }

    fun selectDrawable() {
        type = Drawable::class.java
    }

    fun selectBitmap() {
        type = Bitmap::class.java
    }

    fun selectFile() {
        type = File::class.java
    }

    fun into(imageView: ImageView) = LifecycleHelper.handler.loadInto(this, imageView)

    fun into(target: TargetWrapper<R>) = LifecycleHelper.handler.into(this, target)

    fun clear() = LifecycleHelper.handler.clear(this)
}
