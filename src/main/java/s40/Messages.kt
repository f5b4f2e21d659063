/*
 * Each function returns a fixed string; nothing here checks the API level, the ABI or the library
 * that the texts name.
 */
package s40

/**
 * Texts of the JvmTiEnvFailException thrown when the runtime can't be made debuggable.
 */
object Messages {
    @JvmStatic
    fun reason() = "The runtime refused to become JDWP-allowed and Java-debuggable"

    @JvmStatic
    fun detail() = "setJdwpAllow or setJavaDebuggable returned non-zero"

    @JvmStatic
    fun message() = "JVMTI environment unavailable"

    @JvmStatic
    fun advice() = "Run on API 28 to 34 with the arm64-v8a agent library installed"
}
