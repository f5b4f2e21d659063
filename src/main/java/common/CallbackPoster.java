/*
 * A static wrapper over UiHandler.post; the private constructor keeps the class from being
 * instantiated.
 */
package common;

import com.peltelin.driver.util.UiHandler;

/** Hands callbacks to the main thread. */
public final class CallbackPoster {
    private CallbackPoster() {
    }

    public static void post(Runnable runnable) {
        UiHandler.post(runnable);
    }
}
