/*
 * Declares a callback that receives a single boolean result.
 */
package ca;

public interface BooleanCallback {
    void onResult(boolean value);
}
