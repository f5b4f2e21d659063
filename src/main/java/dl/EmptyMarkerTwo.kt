/*
 * Declares an empty class with no state, members or behaviour.
 */
package dl

class EmptyMarkerTwo
