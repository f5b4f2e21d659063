/*
 * Loads a small bitmap through Glide into the two target adapters and checks that each one
 * forwards Glide's callbacks to a recording wrapper. The recorder keeps the call order and the
 * delivered bitmap. The load helper idles the main looper until the bitmap arrives or ten seconds
 * pass. Both loads share one activity, so pausing, stopping and destroying it shows that both
 * adapters also pass on lifecycle events.
 */
package glide.adapter

import androidx.fragment.app.FragmentActivity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wrapper.TargetWrapper

@RunWith(RobolectricTestRunner::class)
class TargetAdaptersTest {

    private class Recorder : TargetWrapper<Bitmap> {
        /**
         * The calls are kept in order, so the assertions check the sequence as well as which
         * callbacks ran.
         */
        val calls = mutableListOf<String>()
        var resource: Bitmap? = null
        override fun onResourceReady(resource: Bitmap) {
            this.resource = resource
            calls += "ready"
        }
        override fun onLoadStarted(placeholder: Drawable?) { calls += "started" }
        override fun onLoadCleared(placeholder: Drawable?) { calls += "cleared" }
        override fun onStart() { calls += "start" }
        override fun onStop() { calls += "stop" }
        override fun onDestroy() { calls += "destroy" }
    }

    /**
     * Robolectric runs the main looper only when it is idled. The loop therefore idles and sleeps
     * until the resource is set or the deadline passes, and then returns without failing either
     * way.
     */
    private fun load(activity: FragmentActivity, target: com.bumptech.glide.request.target.Target<Bitmap>, recorder: Recorder) {
        val source = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        Glide.with(activity).asBitmap().load(source).into(target)
        val end = System.currentTimeMillis() + 10_000
        while (recorder.resource == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun glideLoadsReachTheWrapperThroughBothAdapters() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val custom = Recorder()
        // The custom adapter is given a 4 by 4 size, and the delivered bitmap keeps the source's
        // width of 4.
        load(controller.get(), CustomTargetAdapter(custom, 4, 4), custom)
        val simple = Recorder()
        load(controller.get(), SimpleTargetAdapter(simple), simple)
        assertEquals(listOf("started", "ready"), custom.calls)
        assertEquals(4, custom.resource!!.width)

        controller.pause().stop()
        controller.destroy()
        // Only the first four calls are compared, so events after destroy do not affect the check.
        assertEquals(listOf("started", "ready", "stop", "destroy"), simple.calls.take(4))
        assertEquals(listOf("started", "ready", "stop", "destroy"), custom.calls.take(4))
    }
}
