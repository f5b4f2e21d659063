package speech;

/**
 * A voice assistant session.
 */
public class SessionInfo {
}
