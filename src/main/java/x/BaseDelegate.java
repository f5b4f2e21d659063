package x;

/**
 * Base of the map delegates (markers, lines, shapes, overlay managers).
 */
public interface BaseDelegate {
}
