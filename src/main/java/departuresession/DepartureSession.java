/*
 * Eager singleton: the UUID is made once when the class loads, so every caller in the process gets
 * the same id.
 */
package departuresession;

import java.util.UUID;

/** The departure-selection session: one id for the process. */
public final class DepartureSession {
    private static final DepartureSession INSTANCE = new DepartureSession();
    private final String sessionId = UUID.randomUUID().toString();

    public static DepartureSession getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
