/*
 * Declares what an image-request handler must offer: loading a builder's request into an ImageView
 * or wrapped target, clearing it, and attaching or detaching managers.
 */
package loader

import android.widget.ImageView
import marker.Exported
import n7.RequestBuilder
import n7.RequestManager
import wrapper.TargetWrapper

@Exported
interface RequestHandler {
    fun <R> loadInto(requestBuilder: RequestBuilder<R>, imageView: ImageView)

    fun <R> into(builder: RequestBuilder<R>, targetWrapper: TargetWrapper<R>)

    fun <R> clear(builder: RequestBuilder<R>)

    fun attach(builder: RequestManager)

    fun detach(builder: RequestManager)
}
