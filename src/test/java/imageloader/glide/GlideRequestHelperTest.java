/*
 * Checks which hosts get a Glide request manager: a context wrapping a live activity, a view only
 * once it is attached, and a fragment only once it is added. After the activity is destroyed, both
 * it and wrappers around it get null, while the application context still gets a manager. It also
 * checks that a load can start from a File model.
 */
package imageloader.glide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestHelperTest {

    @Test
    public void managersOnlyForLiveHostsAndLoadsOfAnyModel() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // The Kotlin companion object is reached from Java through its Companion field.
        GlideRequestHelper.Companion helper = GlideRequestHelper.Companion;

        assertNotNull(helper.getRequestManagerForContext(new ContextWrapper(activity)));
        View detached = new View(activity);
        // A view not yet in a window yields null; setContentView then attaches it.
        assertNull(helper.getRequestManagerForView(detached));
        activity.setContentView(detached);
        assertNotNull(helper.getRequestManagerForView(detached));
        Fragment fragment = new Fragment();
        assertNull(helper.getRequestManagerForFragment(fragment));
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        assertNotNull(helper.getRequestManagerForFragment(fragment));
        assertNotNull(helper.loadAny(helper.getRequestManagerForContext(activity), new File("a.png")));

        // Driving the activity to destroyed shows that managers are refused for a dead host, even
        // when it is reached through a wrapper.
        controller.pause().stop().destroy();
        assertNull(helper.getRequestManagerForContext(activity));
        assertNull(helper.getRequestManagerForContext(new ContextWrapper(activity)));
        assertNotNull(helper.getRequestManagerForContext(activity.getApplicationContext()));
    }
}
