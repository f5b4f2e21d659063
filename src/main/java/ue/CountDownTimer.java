package ue;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {
    public static final int MSG_TICK = 1;

    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTimeInMillis;
    public boolean cancelled = false;
    /**
     * Created on the constructing thread's Looper, so callbacks run there and construction needs a
     * Looper thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                // Based on elapsedRealtime, so wall-clock changes do not shift the deadline.
                final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // Measured from the tick start so onTick's own duration is not added to the
                    // period.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    // skip whole intervals if onTick took longer than one interval
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    // wait no longer than the time left before the deadline
                    delay = Math.max(0, Math.min(delay, stopTimeInMillis - SystemClock.elapsedRealtime()));
                    // Ticks never run past the deadline; a later message sees millisLeft <= 0 and
                    // calls onFinish.
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountDownTimer start() {
        // Clearing this lets a cancelled timer be restarted; a second start without cancel sends
        // an extra tick message.
        cancelled = false;
        // A zero or negative duration finishes at once, synchronously, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        long now = SystemClock.elapsedRealtime();
        // Saturates, so a duration of Long.MAX_VALUE never finishes rather than overflowing.
        stopTimeInMillis = millisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    /** Started, not cancelled and not finished: a tick is pending. */
    public final synchronized boolean isRunning() {
        return handler.hasMessages(MSG_TICK);
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }
}
