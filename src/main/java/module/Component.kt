package module

/**
 * A hybrid module the container registers.
 */
interface Component
