/*
 * Provides f9.SelfDrivingAPI through a service-provider annotation. Its one method logs, then
 * destroys the self-driving controller.
 */
package s7;

import n8.NavLog;

@spi.ServiceProvider(f9.SelfDrivingAPI.class)
public class SelfDrivingAPIImpl implements f9.SelfDrivingAPI {
    public static final String TAG = "SelfDrivingAPIImpl";

    @Override
    public void destroySelfDriving() {
        NavLog.info(TAG, "destroySelfDriving");
        // An exception thrown during teardown is logged and not rethrown.
        try {
            u7.SelfDrivingController.destroy();
        } catch (Exception e) {
            NavLog.error(TAG, "onOrderServingStart ");
        }
    }
}
