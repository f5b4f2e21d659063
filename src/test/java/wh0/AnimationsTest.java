/*
 * Tests PiecewiseInterpolator, which joins the given values by straight lines over equal parts of
 * the input and clamps past the end. It also tests CancelableAnimatorListener, which reports a
 * running animator until cancel and then calls onEnded.
 */
package wh0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {

    @Test
    public void interpolatesBetweenThePiecesAndTracksARunningAnimator() {
        PiecewiseInterpolator interpolator = new PiecewiseInterpolator(new float[]{0f, 1f, 0.5f}) { };
        // Points 0, 1 and 0.5 sit at inputs 0, 0.5 and 1, so 0.25 is halfway up the first piece,
        // giving 0.5, and 0.75 is halfway down the second, giving 0.75.
        assertEquals(0.5f, interpolator.getInterpolation(0.25f), 1e-6);
        assertEquals(0.75f, interpolator.getInterpolation(0.75f), 1e-6);
        assertEquals(0.5f, interpolator.getInterpolation(2f), 0);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        animator.setInterpolator(interpolator);
        boolean[] ended = new boolean[1];
        CancelableAnimatorListener listener = new CancelableAnimatorListener() {
            @Override
            public void onEnded(android.animation.Animator animation) {
                ended[0] = true;
            }
        };
        animator.addListener(listener);
        animator.start();
        assertTrue(listener.isRunning());
        animator.cancel();
        assertFalse(listener.isRunning());
        assertTrue(ended[0]);
        ShadowLooper.idleMainLooper();
    }
}
