// Stand-in for the navigation engine SDK's traffic lights of a route, the current one first.
package navroute;

import java.util.ArrayList;
import java.util.List;

public class TrafficLights {
    public final List<Light> lights = new ArrayList<>();
    public int current;

    public Light getCurrentLight() {
        return getLight(current);
    }

    public Light getLight(int index) {
        return index >= 0 && index < lights.size() ? lights.get(index) : null;
    }

    public static class Light {
        public int index;
        public int state;
        public boolean available;
        public int value;

        public int getIndex() {
            return index;
        }

        public int getState() {
            return state;
        }

        public boolean isAvailable() {
            return available;
        }

        public int getValue() {
            return value;
        }
    }
}
