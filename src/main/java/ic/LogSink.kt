/*
 * Single-method interface, so a Kotlin lambda can serve as a sink.
 */
package ic

/**
 * Where FusionLog writes its lines.
 */
fun interface LogSink {
    fun log(msg: String)
}
