/*
 * All three values start at zero, which means no background and no vertical padding.
 */
package lv

/**
 * The look of a picker dialog's panel: its background and its top and bottom padding in pixels.
 */
class DialogStyle {
    var backgroundResource = 0
    var paddingTop = 0
    var paddingBottom = 0
}
