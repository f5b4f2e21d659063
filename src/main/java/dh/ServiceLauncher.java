package dh;

/**
 * Whether an order is being served right now. The serving flow marks it when serving starts and
 * ends; not serving until then.
 */
public final class ServiceLauncher {

    private static final ServiceLauncher INSTANCE = new ServiceLauncher();

    private volatile boolean servingActive;

    public static ServiceLauncher getInstance() {
        return INSTANCE;
    }

    public boolean isServingActive() {
        return servingActive;
    }

    public void setServingActive(boolean active) {
        servingActive = active;
    }
}
