package adapter

/**
 * Converts values of type T; RepeatableTag names an implementation by its type.
 */
interface ValueAdapter<T>
