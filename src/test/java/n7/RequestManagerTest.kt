/*
 * Drives RequestManager over Glide in a Robolectric FragmentActivity. Builders made from a manager
 * keep the activity they were bound to. They load through Glide into a TargetWrapper. detach and
 * attach map onto Glide pausing and resuming that activity's requests.
 */
package n7

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wrapper.TargetWrapper

@RunWith(RobolectricTestRunner::class)
class RequestManagerTest {

    @Test
    fun buildersKeepTheirOwnerAndLoadThroughGlide() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = RequestManager().withFragmentActivity(activity)
        val byUrl = manager.load("http://127.0.0.1/a.png")
        assertEquals("http://127.0.0.1/a.png", byUrl.model)
        assertEquals(Drawable::class.java, byUrl.type)
        val bitmap = manager.asBitmap()
        // clear runs before the builder is checked, which shows the builder still holds its
        // activity after the manager is cleared.
        manager.clear()
        assertSame(activity, bitmap.fragmentActivity)

        var got: Bitmap? = null
        bitmap.load(Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)).into(object : TargetWrapper<Bitmap> {
            override fun onResourceReady(resource: Bitmap) {
                got = resource
            }
        })
        // Glide delivers the result on the main looper, so the loop idles that looper with short
        // sleeps for up to ten seconds. If the callback never fires, got stays null and got!!
        // throws.
        val end = System.currentTimeMillis() + 10_000
        while (got == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(3, got!!.width)
    }

    @Test
    fun detachPausesTheOwnersRequestsAndAttachResumesThem() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = RequestManager().withActivity(activity)
        manager.detach()
        // Glide.with for the same activity returns the request manager whose paused state detach
        // changed, so isPaused shows the effect of detach.
        assertTrue(Glide.with(activity).isPaused)
        manager.attach()
        assertFalse(Glide.with(activity).isPaused)
    }
}
