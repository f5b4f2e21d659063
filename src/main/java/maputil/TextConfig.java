/*
 * Reads the remote toggle again on every call; nothing is cached here.
 */
package maputil;

import com.didichuxing.apollo.sdk.Apollo;

/** Marker text settings: names split into parts while the Apollo toggle is on. */
public final class TextConfig {
    private TextConfig() {
    }

    public static boolean useSplitName() {
        return Apollo.getToggle("departure_name_split").allow();
    }
}
