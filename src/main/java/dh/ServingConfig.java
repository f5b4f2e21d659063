/*
 * Has no members; ServingManager accepts one but never reads it.
 */
package dh;

public final class ServingConfig {
}
