/*
 * Declares a single callback that receives one NavPoint at a time.
 */
package g7;

import navmodel.NavPoint;

public interface PointListener {

    void onPoint(NavPoint point);
}
