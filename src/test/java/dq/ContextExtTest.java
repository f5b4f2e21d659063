/*
 * Checks unwrapContext. An appcompat theme wrapper gives back its base context, and a wrapper
 * around a wrapper gives back only the inner one. An activity or the application itself comes back
 * unchanged.
 */
package dq;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContextExtTest {

    @Test
    public void unwrapsOneThemeLayerButKeepsActivities() {
        Context app = RuntimeEnvironment.getApplication();
        Context themed = new ContextThemeWrapper(app, 0);
        assertSame(app, ContextExtKt.unwrapContext(themed));
        // The outer platform wrapper yields the inner appcompat wrapper, not the application, so
        // only one layer is removed.
        assertSame(themed, ContextExtKt.unwrapContext(new android.view.ContextThemeWrapper(themed, 0)));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertSame(activity, ContextExtKt.unwrapContext(activity));
        assertSame(app, ContextExtKt.unwrapContext(app));
    }
}
