/*
 * Repeatable marker, kept only in source, that pairs a type with its ValueAdapter.
 */
package adapter

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class RepeatableTag<T, P : ValueAdapter<in T>>
