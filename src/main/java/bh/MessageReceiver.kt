/*
 * Receives DmcMessage payloads of type T for the message types it lists.
 */
package bh

import ch.DmcMessage

interface MessageReceiver<T> {
    fun getTargetMsgTypes(): IntArray

    @Throws(Throwable::class)
    fun onReceived(dmcMsg: DmcMessage<T>)
}
