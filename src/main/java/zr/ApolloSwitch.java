/*
 * Holds the key string for the mmap log-writing toggle and asks Apollo whether a given key is
 * enabled, passing true along with the key.
 */
package zr;

import androidx.annotation.RestrictTo;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Remote feature toggles, enabled by default.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ApolloSwitch {

    /**
     * Public and non-final, so other code can reassign this key.
     */
    public static String logging_mmap_write          = "logging_mmap_write";

    public static boolean isEnabled(String key) {
        return Apollo.hundredfiftyonelxpzy(key, true).hundredfiftyoneiddcgrvo();
    }
}
