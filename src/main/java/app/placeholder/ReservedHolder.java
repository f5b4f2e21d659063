/*
 * Empty final class in package app.placeholder that declares no fields, methods or behavior.
 */
package app.placeholder;

public final class ReservedHolder {
}
