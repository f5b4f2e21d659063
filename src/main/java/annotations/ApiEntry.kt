/*
 * Binary retention keeps the mark in class files, but reflection can't read it at runtime.
 */
package annotations

/**
 * Marks an entry point of the app's API that is reached from outside the code that declares it.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.FIELD, AnnotationTarget.CONSTRUCTOR
)
annotation class ApiEntry
