/*
 * Prefixes tagged messages and hands them to one shared sink; both logMessage overloads go through
 * emit, which drops the message while no sink is set.
 */
package ic

import annotations.ApiEntry

object FusionLog {

    @JvmField var fusionLogger: LogSink? = null

    @ApiEntry
    @JvmStatic
    fun logMessage(message: String = "") {
        emit("", message)
    }

    @ApiEntry
    @JvmStatic
    fun logMessage(tag: String = "", message: String = "") {
        emit(tag, message)
    }

    fun setLogger(fusionLogger: LogSink) {
        this.fusionLogger = fusionLogger
    }

    fun emit(tag: String = "", message: String = "") {
        val sb = StringBuilder()
        // For tag "net" and message "ok" this builds "[ Fusion ] net : ok".
        sb.append("[ Fusion ] ")
            .append(tag)
            .append(" : ")
            .append(message)
        fusionLogger?.log(sb.toString())
        sb.clear()
    }
}
