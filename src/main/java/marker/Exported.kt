package marker

/**
 * Marks a type that the app hands to other modules.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Exported
