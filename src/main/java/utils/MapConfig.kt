package utils

/**
 * Map zoom levels by name ("normal_maplevel": the level pages open at); an unknown name gives the
 * normal level.
 */
object MapConfig {
    private const val NORMAL_LEVEL = 16f
    private val levels = mapOf("normal_maplevel" to NORMAL_LEVEL, "min_maplevel" to 14f)

    @JvmStatic
    fun getZoomLevel(name: String): Float = levels[name] ?: NORMAL_LEVEL
}
