// Stand-in for the navigation engine SDK's route settings for one navigation.
package naviconfig;

public class RouteConfig {
    public final java.util.Map<String, String> settings = new java.util.HashMap<>();

    public RouteConfig(java.util.Map<String, String> settings) {
        if (settings != null) {
            this.settings.putAll(settings);
        }
    }
}
