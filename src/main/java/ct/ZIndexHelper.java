/*
 * Returns the level unchanged; for example, level 5 gives z-index 5.
 */
package ct;

/** Map layer order: a higher level draws above a lower one. */
public final class ZIndexHelper {
    private ZIndexHelper() {
    }

    public static int getZIndex(int level) {
        return level;
    }
}
