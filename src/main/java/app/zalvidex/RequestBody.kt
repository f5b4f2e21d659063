package app.zalvidex

/**
 * The body a web request sends.
 */
interface RequestBody
