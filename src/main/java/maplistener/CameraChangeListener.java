package maplistener;

/**
 * Listener for map camera changes.
 */
public interface CameraChangeListener {
}
