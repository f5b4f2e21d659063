/*
 * Declares a contract for reporting an event key with a map of details.
 */
package track.event

interface EventReporter {
    fun report(key: String, info: Map<String, Any>)
}
