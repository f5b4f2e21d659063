/*
 * Stateless eager singleton: isServingActive asks ServingManager on every call, so it reports
 * whatever ServingManager currently holds.
 */
package dh;

/**
 * Whether an order is being served right now: the serving state that ServingManager holds.
 */
public final class ServiceLauncher {

    private static final ServiceLauncher INSTANCE = new ServiceLauncher();

    public static ServiceLauncher getInstance() {
        return INSTANCE;
    }

    public boolean isServingActive() {
        return ServingManager.getInstance().isServingActive();
    }
}
