package math

/**
 * Both functions are intentionally empty and have no side effects.
 */
@SinceKotlin("1.2")
public fun noopFirst() {
    // Do nothing
}

@SinceKotlin("1.2")
public fun noopSecond() {
    // Do nothing
}
