/*
 * Declares a callback contract whose two hooks take no arguments and return nothing.
 */
package events;

public interface Callbacks {
    void onFirst();
    void onSecond();
}
