/*
 * A generic callback with one method that takes an event of the chosen type.
 */
package listener

/** Gets the events of type [T]. */
interface Listener<T> {
    fun onEvent(event: T)
}
