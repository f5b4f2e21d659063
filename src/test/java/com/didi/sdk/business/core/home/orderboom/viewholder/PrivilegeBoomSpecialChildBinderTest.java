/*
 * Checks through Robolectric that the special privilege row binder, hosted in a MultiTypeAdapter
 * inside a real RecyclerView, builds its tag and tip views and handles a tap. One item with one
 * tag and three tips is bound, and the list is laid out so that a view holder exists. The test
 * then reads back the row's tip and tag containers. A tap must pass the item to the click lambda
 * and also start an activity whose data is the item's jumpUrl.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.Data.PrivilegeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import tag.TagItem;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeBoomSpecialChildBinderTest {

    @Test
    public void rowShowsTagsAndSpacedTipsAndOpensItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PrivilegeItem> clicked = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The lambda returns Unit.INSTANCE because the binder takes a Kotlin function type. It
        // records each clicked item so that the tap can later be checked against the bound item.
        adapter.register(PrivilegeItem.class, new PrivilegeBoomSpecialChildBinder(item -> {
            clicked.add(item);
            return kotlin.Unit.INSTANCE;
        }));
        PrivilegeItem item = new PrivilegeItem();
        item.title = "Priority";
        TagItem tag = new TagItem();
        tag.text = "new";
        tag.color = "#FF0000";
        item.tags = new ArrayList<>(Collections.singletonList(tag));
        item.tips = Arrays.asList("a", "b", "c");
        item.jumpUrl = "kfhxzdriver://privilege";
        adapter.setItems(Collections.singletonList(item));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out the list makes the adapter create and bind row 0. Without this,
        // findViewHolderForAdapterPosition(0) has no holder to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);

        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        LinearLayout tips = row.findViewById(com.peltelin.driver.R.id.llPrivilegeTip);
        // There is one child per tip, so three tips give three children.
        assertEquals(3, tips.getChildCount());
        // Tips are spaced by a bottom margin equal to the _8_dp dimension on every tip but the
        // last. The first tip has the gap and the third has 0.
        int gap = activity.getResources().getDimensionPixelSize(com.peltelin.driver.R.dimen._8_dp);
        assertEquals(gap, ((LinearLayout.LayoutParams) tips.getChildAt(0).getLayoutParams()).bottomMargin);
        assertEquals(0, ((LinearLayout.LayoutParams) tips.getChildAt(2).getLayoutParams()).bottomMargin);
        android.view.ViewGroup tags = row.findViewById(com.peltelin.driver.R.id.tflTags);
        assertEquals("new", ((TextView) tags.getChildAt(0)).getText().toString());

        row.performClick();
        assertEquals(Collections.singletonList(item), clicked);
        // The intent the row started must carry the jumpUrl unchanged as its data.
        assertEquals("kfhxzdriver://privilege", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
