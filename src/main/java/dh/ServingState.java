/*
 * Marker type with no members, returned by ServingApi.getState.
 */
package dh;

public interface ServingState {
}
