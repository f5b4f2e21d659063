/*
 * Implements ToggleSource by passing each getToggle overload straight to a static Apollo method,
 * with no caching or checks of its own.
 */
package c70;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloToggleSource implements ToggleSource {
    @Override
    public IToggle getToggle(String name, boolean asynSDK) {
        return Apollo.hundredfiftyonelxpzy(name, asynSDK);
    }

    @Override
    public IToggle getToggle(String name) {
        return Apollo.hundredfiftyoneltujpvmxk(name);
    }
}
