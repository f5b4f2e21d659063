/*
 * Declares a log tag constant that is private to its own source file.
 */
package dalletro

private const val TAG = "DalleTroLayout"
