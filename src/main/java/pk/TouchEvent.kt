/*
 * Holds one touch code, which starts at 0 until it is set.
 */
package pk

/** The driver's touch behind a request, sent with it: 1 pull refresh, 2 other refresh, 3 sort. */
class TouchEvent {
    var operateType = 0
}
