/*
 * Contract for handling a string message of one declared integer type.
 */
package bh

interface MessageHandler {
    fun messageType(): Int

    @Throws(Throwable::class)
    fun onMessage(msg: String?)
}
