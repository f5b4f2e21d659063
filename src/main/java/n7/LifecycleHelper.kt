/*
 * One shared GlideRequestHandler serves every request; attach and detach only pass a
 * RequestManager through to it.
 */
package n7

import imageloader.glide.GlideRequestHandler
import loader.RequestHandler

/**
 * Hands the image wrapper's requests and owner lifecycle to the loader (Glide's).
 */
object LifecycleHelper {
    @JvmStatic
    val handler: RequestHandler = GlideRequestHandler()

    @JvmStatic
    fun attach(manager: RequestManager) = handler.attach(manager)

    @JvmStatic
    fun detach(manager: RequestManager) = handler.detach(manager)
}
