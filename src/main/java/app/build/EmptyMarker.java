/*
 * Final class with no members; it carries no state and defines no behavior.
 */
package app.build;

public final class EmptyMarker {
}
