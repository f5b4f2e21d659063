/*
 * Sorts a copy, so the caller's list keeps its order, then sets and applies each item's facing in
 * turn.
 */
package markerlayout;

import departure.recommend.MapItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lays map items out left to right: each faces right unless that overlaps the next item or the screen edge. */
public final class MarkerLayoutUtils {
    private MarkerLayoutUtils() {
    }

    public static void layout(List<MapItem> items, int screenWidth) {
        List<MapItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted);
        for (int i = 0; i < sorted.size(); i++) {
            MapItem item = sorted.get(i);
            // getX is the left edge: the pin for a right-facing item, the pin less its width for a left-facing one.
            double right = item.getX() + (item.getDirection() == 0 ? 2 : 1) * item.getWidth();
            // For example, width 40 at x 100 gives a right edge of 140 when the item faces right
            // and 180 when it faces left with its pin at 140; on a screen 160 wide only the second
            // is blocked.
            boolean blocked = right > screenWidth;
            if (i + 1 < sorted.size()) {
                MapItem next = sorted.get(i + 1);
                // Only the next item counts, and only when it is closer in y than this item's
                // height and starts left of this item's right edge.
                blocked |= Math.abs(next.getY() - item.getY()) < item.getHeight() && next.getX() < right;
            }
            item.setDirectionWithoutRefresh(blocked ? 0 : 1);
            item.apply();
        }
    }
}
