/*
 * Callbacks for a typed image load's success or failure, each returning a Boolean to the loader.
 */
package n7

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

/**
 * 自定义目标图像加载监听器
 */
interface ResourceListener<R> {
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean
    fun onResourceFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}
