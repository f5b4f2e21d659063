/*
 * Declares a single operation, destroySelfDriving, for tearing down the self-driving navigation
 * service.
 */
package f9;

/**
 * The self-driving navigation service the order pages look up through the app's registry.
 */
public interface SelfDrivingAPI {

    void destroySelfDriving();
}
