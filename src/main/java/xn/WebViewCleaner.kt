/*
 * Tears down a WebView or a FusionWebView. A shared helper first pauses every audio and video
 * element on the page, clears focus, detaches the view from its parent and removes its children.
 * Only then is the view destroyed or released. Both methods return false only for a null view.
 */
package xn

import annotations.ApiEntry
import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewCleaner {

    companion object {
        @JvmStatic
        @ApiEntry
        fun destroyWebView(view: WebView?): Boolean {
            if (view == null) {
                return false
            }
            stopMediaAndDetach(view) // 先停掉所有媒体资源
            view.destroy() // 再回收 webview 本身
            return true
        }

        @JvmStatic
        @ApiEntry
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            if (view == null) {
                return false
            }
            stopMediaAndDetach(view) // 先停掉所有媒体资源
            view.release() // 再回收 fusionWebView 本身
            return true
        }

        private fun stopMediaAndDetach(view: WebView) {
            view.run {
                // Each pause is wrapped in try/catch, so one failing element does not stop the
                // rest from being paused.
                loadUrl("javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();") // 把媒体停掉
                clearFocus() // 取消 focus
                (parent as? ViewGroup)?.removeView(this@run) // detach
                removeAllViews()
            }
        }
    }
}
