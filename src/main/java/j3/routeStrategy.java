/*
 * Public fields that callers set directly; the getters read only the id and the description, and
 * the route has no getter.
 */
package j3;

/**
 * One route the route manager offers: its id, its description and the engine's route.
 */
public class routeStrategy {
    public String routeId;
    public String description;
    public naviroute.NaviRoute route;

    public String getRouteId() {
        return routeId;
    }

    public String getDescription() {
        return description;
    }
}
