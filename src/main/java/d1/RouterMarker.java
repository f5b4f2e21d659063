/*
 * Declares an empty marker interface with no methods to implement.
 */
package d1;

public interface RouterMarker {
}
