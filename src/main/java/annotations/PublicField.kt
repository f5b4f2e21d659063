package annotations

/**
 * Marks a field that callers outside the class read or set.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class PublicField
