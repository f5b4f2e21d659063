/*
 * Checks that DefaultVoiceTurnListener hides the parent view from the given supplier when a
 * dialogue starts, shows it when the dialogue ends, and hides it again when the dialogue is
 * closed.
 */
package b8;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultVoiceTurnListenerTest {

    @Test
    public void parentIsHiddenWhileTheDialogueRunsAndShownAtItsEnd() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DefaultVoiceTurnListener listener = new DefaultVoiceTurnListener();
        listener.onDialogueStart(() -> parent);
        assertEquals(View.GONE, parent.getVisibility());
        listener.onDialogueEnd(() -> parent);
        assertEquals(View.VISIBLE, parent.getVisibility());
        listener.onDialogueClosed(() -> parent, 0);
        assertEquals(View.GONE, parent.getVisibility());
        // A null supplier at start must not throw.
        listener.onDialogueStart(null);
    }
}
