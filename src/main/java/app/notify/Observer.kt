/*
 * One callback with no arguments: it signals that something changed, not what changed.
 */
package app.notify

/** Told when the quantity of an [Observable] it was added to changes. */
interface Observer {
    fun onChanged()
}
