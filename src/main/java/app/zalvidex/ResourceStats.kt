package app.zalvidex

// Resource lookup result states
const val RES_STAT_HIT = 1
/**
 * A miss is 0 and a hit is 1.
 */
const val RES_STAT_MISS = 0
