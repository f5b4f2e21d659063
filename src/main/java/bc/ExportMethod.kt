package bc

/**
 * Marks a module method exported to pages under the given names.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ExportMethod(vararg val value: String)
