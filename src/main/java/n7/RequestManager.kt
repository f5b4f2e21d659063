/*
 * Gathers the hosts an image request can be tied to (context, activity, two kinds of fragment,
 * view) through chained with-setters that return this. Each factory method passes all six current
 * values into a new RequestBuilder and then either applies defaults or selects an output type. The
 * holder stays mutable, so a builder made after a later with-call gets the new value. clear nulls
 * all six, and attach and detach hand this instance to LifecycleHelper.
 */
package n7

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

class RequestManager {

    var context: Context? = null
        private set
    var activity: Activity? = null
        private set
    var fragmentActivity: FragmentActivity? = null
        private set
    /**
     * The androidx fragment has no public property, unlike the platform fragment below, so it is
     * read through getXFragment.
     */
    private var xFragment: Fragment? = null
    var fragment: android.app.Fragment? = null
        private set
    var view: View? = null
        private set

    fun getXFragment(): Fragment? {
        return xFragment
    }

    fun withContext(context: Context): RequestManager {
        this.context = context
        return this
    }

    fun withFragment(xFragment: Fragment): RequestManager {
        this.xFragment = xFragment
        return this
    }

    /**
     * Kotlin picks the overload by argument type: a platform android.app.Fragment lands here and
     * an androidx Fragment in the overload above, so both can be set at once.
     */
    fun withFragment(fragment: android.app.Fragment): RequestManager {
        this.fragment = fragment
        return this
    }

    fun withActivity(activity: Activity): RequestManager {
        this.activity = activity
        return this
    }

    fun withFragmentActivity(activity: FragmentActivity): RequestManager {
        this.fragmentActivity = activity
        return this
    }

    fun withView(view: View): RequestManager {
        this.view = view
        return this
    }

    /**
     * The url is set before applyDefaults runs, and a null url is passed on to the builder as it
     * is.
     */
    fun load(url: String?): RequestBuilder<Drawable> {
        val builder = RequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        builder.load(url)
        builder.applyDefaults()
        return builder
    }

    fun asDrawable(): RequestBuilder<Drawable> {
        val builder = RequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
        builder.applyDefaults()
        return builder
    }

    /**
     * Unlike asDrawable, this selects the drawable type and does not call applyDefaults.
     */
    fun drawable(): RequestBuilder<Drawable> {
        return RequestBuilder<Drawable>(context, activity, fragmentActivity, xFragment, fragment, view)
            .apply { selectDrawable() }
    }

    fun asBitmap(): RequestBuilder<Bitmap> {
        return RequestBuilder<Bitmap>(context, activity, fragmentActivity, xFragment, fragment, view)
            .apply { selectBitmap() }
    }

    fun asFile(): RequestBuilder<File> {
        return RequestBuilder<File>(context, activity, fragmentActivity, xFragment, fragment, view)
            .apply { selectFile() }
    }

    /**
     * Builders made earlier keep the references they were given, because only this holder's fields
     * are set to null.
     */
    fun clear() {
        context = null
        activity = null
        fragmentActivity = null
        xFragment = null
        fragment = null
        view = null
    }

    fun attach() {
        LifecycleHelper.attach(this)
    }

    fun detach() {
        LifecycleHelper.detach(this)
    }
}
