// Stand-in for the navigation panel's route listener (type only).
package navpanel;

public interface RouteListener {
}
