/*
 * Routes arrive as an ArrayList of NaviRouteElement, possibly more than one.
 */
package f0;

import java.util.ArrayList;

/**
 * Told when the navigator has planned the route of a navigation it starts.
 */
public interface SearchRouteCallback {

    void onRouteFound(ArrayList<h0.NaviRouteElement> routes);
}
