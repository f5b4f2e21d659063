// Stand-in for the navigation engine SDK's traffic light on a route.
package navapi;

public class TrafficLightDescriptor {

    public interface LightInfo {
        int getIndex();

        int getState();

        boolean isAvailable();

        int getValue();
    }
}
