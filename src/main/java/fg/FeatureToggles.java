/*
 * A single eagerly built instance answers isEnabled by asking Apollo for the toggle again on every
 * call; nothing is cached here.
 */
package fg;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The AI assistant's recording switch: the Apollo toggle `ai_assistant_record` (absent: off).
 */
public final class FeatureToggles {

    private static final FeatureToggles INSTANCE = new FeatureToggles();

    public static FeatureToggles instance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Apollo.getToggle("ai_assistant_record").allow();
    }
}
