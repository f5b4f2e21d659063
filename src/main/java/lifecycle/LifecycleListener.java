/*
 * Implementations get the context once at init and again at destroy, and must implement both
 * methods.
 */
package lifecycle;

import android.content.Context;

/** A service told when the verification entry starts and ends (registered with spi.ServiceRegistry). */
public interface LifecycleListener {
    void onInit(Context context);

    void onDestroy(Context context);
}
