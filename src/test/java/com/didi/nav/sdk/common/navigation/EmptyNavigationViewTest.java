/*
 * Builds an EmptyNavigationView from the application context and checks that it keeps the given
 * callback as its click listener, while every status query returns a fixed default: -1, not
 * showing, and no road condition holder.
 */
package com.didi.nav.sdk.common.navigation;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyNavigationViewTest {

    @Test
    public void keepsItsCallbackAndAnswersDefaults() {
        EmptyNavigationView view = new EmptyNavigationView(RuntimeEnvironment.getApplication());
        DiDiNavigationContract.Callback callback = new DiDiNavigationContract.Callback() { };
        view.setCallback(callback);
        assertSame(callback, view.clickListener);
        assertEquals(-1, view.getNavStatus());
        assertFalse(view.isShowing());
        assertNull(view.getRoadConditionHolder());
    }
}
