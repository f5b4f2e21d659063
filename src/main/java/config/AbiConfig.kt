/*
 * update overwrites both values from the loader, and the @Volatile fields let other threads read
 * the latest written values through isEnabled and getItems. PREFS and the two keys name where the
 * loader finds them.
 */
package config

/**
 * The JVMTI agent's ABI gate: a switch and the device values it must not run on. Both come from
 * the "abi_config" settings store, loaded by dy.Preloader; until then, and when absent, the switch
 * is off and the list empty.
 */
object AbiConfig {
    const val PREFS = "abi_config"
    const val KEY_ENABLED = "enabled"
    const val KEY_ITEMS = "items"

    @Volatile
    private var enabled = false

    @Volatile
    private var items: Set<String> = emptySet()

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun getItems(): Set<String> = items

    @JvmStatic
    fun update(enabled: Boolean, items: Set<String>) {
        this.enabled = enabled
        this.items = items
    }
}
