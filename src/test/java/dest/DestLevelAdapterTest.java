/*
 * Drives the level adapter under Robolectric. It creates and binds one view holder per item, then
 * clicks a row and checks three things: only the clicked item becomes selected, its title is saved
 * to shared preferences under the store's key, and rebinding shows the selected text color. The
 * selection flags live on the item objects passed in, so the test reads them back from its own
 * list.
 */
package dest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.modesettings.DestSelectionStore;
import com.didi.sdk.business.core.modesettings.model.RealItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DestLevelAdapterTest {

    @Test
    public void tapSelectsTheLevelAndSavesItsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Item 0 starts with 1 as its third argument, the value getSelected later reports. The
        // click on row 1 must turn that item's value to 0 and set row 1's to 1.
        ArrayList<RealItems.IsDirect> items = new ArrayList<>(List.of(
                new RealItems.IsDirect("Near", "within 5 km", 1),
                new RealItems.IsDirect("Far", "any distance", 0)));
        DestLevelAdapter adapter = new DestLevelAdapter(activity, items);
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder[] rows = new RecyclerView.ViewHolder[2];
        for (int i = 0; i < 2; i++) {
            rows[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder((DestLevelAdapter.DestLevelViewHolder) rows[i], i);
        }
        TextView title = rows[1].itemView.findViewById(com.didi.sdk.business.core.modesettings.R.id.dest_level_title);
        assertEquals("Far", title.getText().toString());
        assertEquals(0xFF000000, title.getCurrentTextColor());

        rows[1].itemView.performClick();
        assertEquals(0, items.get(0).getSelected());
        assertEquals(1, items.get(1).getSelected());
        assertEquals("Far", activity.getSharedPreferences(DestSelectionStore.PREFS, Context.MODE_PRIVATE)
                .getString(DestSelectionStore.KEY_TITLE, null));
        // The text color changes only when the holder is bound again, so the same holder is
        // rebound before the new color is read.
        adapter.onBindViewHolder((DestLevelAdapter.DestLevelViewHolder) rows[1], 1);
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
    }
}
