/*
 * Robolectric tests that put one item into a list through a given view binder and check the row's
 * text and click behavior. The row helper wraps the item in a MultiTypeAdapter registered to the
 * binder and lays out a RecyclerView in a set-up Activity. It then returns the first row's view,
 * and text reads a TextView by id. Each test clicks a control and checks what followed: the
 * recorded callbacks, the latest toast, or the next activity started.
 */
package km

import am.DetectionItem
import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltelin.driver.R
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import model.DetectionResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ralbera.RalbeRaStrokeBinder
import seldetra.DetectionItemAdapter

@RunWith(RobolectricTestRunner::class)
class DetectionBindersTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own freshly
     * set-up activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * T is reified so that T::class.java can register the binder under the item's declared class.
     */
    private inline fun <reified T : Any> row(binder: ItemViewBinder<T, *>, item: T): View {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = MultiTypeAdapter(listOf(item)).apply { register(T::class.java, binder) }
        activity.setContentView(list)
        // RecyclerView creates view holders only during measure and layout, so without these two
        // calls the position-0 lookup returns null and the !! throws. The 1000 by 2000 bounds
        // leave room for the single row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun statusButtonRunsTheStateCheckAndTellsTheCallerOnlyWhenItPasses() {
        val heard = ArrayList<Int>()
        // The content "on #now#" is expected to show as "on now", so the binder strips the #
        // markers.
        val item = DetectionItem.StatusItem("t", "1", "GPS", "on #now#", DetectionItem.Action("Check", null), null, null)
        val button = row(StatusItemDelegate { heard.add(it) }, item).findViewById<TextView>(R.id.bt_setting)
        // button.rootView is the window's root, so the lookup also reaches the row's content text.
        assertEquals("on now", text(button.rootView, R.id.tx_content))
        button.performClick()
        // The first click comes before coarse location is granted, so no position is reported.
        assertEquals(emptyList<Int>(), heard)
        // This lets more than a second pass before the second click.
        Thread.sleep(1100)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        button.performClick()
        // Once the permission is granted, the click reports adapter position 0 and shows the
        // passing toast.
        assertEquals(listOf(0), heard)
        assertEquals("State check passed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statusRowShowsTwoDetailBlocksAndItsLinkOpensThePage() {
        val item = DetectionItem.StatusItem(
            "t", "1", "Rate", "low", null, DetectionItem.StatusItem.Bottom("a%sb", "kfhxzdriver://rate", "See"),
            listOf(DetectionItem.StatusItem.Data("L", null, "1", null), DetectionItem.StatusItem.Data("R", null, "2", "%"))
        )
        val row = row(StatusViewBinder(activity), item)
        // Both data entries are filled, yet the first detail block is expected to be gone.
        assertEquals(View.GONE, row.findViewById<View>(R.id.ll_detail_content_one).visibility)
        assertEquals("2", text(row, R.id.tx_data_two_right))
        // The bottom template "a%sb" is expected to render with a middle dot in place of %s,
        // giving "a·b".
        assertEquals("a·b", text(row, R.id.tx_bottom_content))
        row.findViewById<View>(R.id.ll_content_bottom).performClick()
        assertEquals("kfhxzdriver://rate", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun detectionCardsOpenTheirAction() {
        val card = DetectionResult.DetectionItem("c", "Net", "x%sy", DetectionResult.Action("Fix", "kfhxzdriver://net"))
        val row = row(RalbeRaStrokeBinder(activity), card)
        // The card's "x%sy" content gets the same treatment as the status row, giving "x·y".
        assertEquals("x·y", text(row, R.id.tx_content))
        row.findViewById<View>(R.id.bt_setting).performClick()
        assertEquals("kfhxzdriver://net", shadowOf(activity).nextStartedActivity.dataString)

        val detail = DetectionItem.Detail("d", "Open", "back", DetectionItem.Action("Set", "kfhxzdriver://gps"))
        row(DetectionItemAdapter(), detail).findViewById<View>(R.id.bt_setting).performClick()
        // The Detail binder's started page is read from the application's shadow, not the
        // activity's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals("kfhxzdriver://gps", app.nextStartedActivity.dataString)
    }
}
