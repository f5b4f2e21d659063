/*
 * Declares an empty final class with no fields, members or behavior.
 */
package app.zenmerix;

public final class ZenmerixPlaceholder {}
