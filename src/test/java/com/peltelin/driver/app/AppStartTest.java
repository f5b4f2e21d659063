/*
 * Starts the app under Robolectric and checks three things: the running application object is the
 * one returned by the app class's getInstance, the main activity reaches the resumed state with
 * its title view inflated, and a view intent for the home deep link, limited to the app's package,
 * resolves to the main activity.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnItsMainPage() {
        assertSame(RuntimeEnvironment.getApplication(), HHDriverApplication.getInstance());
        // setup() runs create, start, post-create, resume and visible in turn, so the check below
        // sees RESUMED only if every step completed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
        assertNotNull(controller.get().findViewById(com.peltelin.driver.R.id.main_title));
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("kfhxzdriver://home")).setPackage("com.peltelin.driver");
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(page, 0).activityInfo.name);
    }
}
