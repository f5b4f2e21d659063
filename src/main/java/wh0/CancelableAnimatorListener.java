/*
 * Tracks an Animator's state in two flags: start sets running and clears cancelled, cancel sets
 * cancelled, and end calls onEnded before clearing running, so isRunning is true only after a
 * start with no cancel or end since.
 */
package wh0;

import android.animation.Animator;

import androidx.annotation.CallSuper;

/**
 * 用来判断Animator状态的
 */

public abstract class CancelableAnimatorListener implements Animator.AnimatorListener {

    public boolean cancelled;
    public boolean running;

    public CancelableAnimatorListener() {
        running = false;
        cancelled = false;
    }

    public void onEnded(Animator animation) {
    }

    /**
     * 是否正在上一次播放
     */
    public boolean isRunning() {
        return running && !cancelled;
    }

    /**
     * Overrides must call super, or cancelled stays false and isRunning misses the cancel.
     */
    @CallSuper
    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        onEnded(animation);
        running = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @CallSuper
    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
        running = true;
    }

}
