package vl

/**
 * An item of the city list: its type and data.
 */
class Item(val type: Int, val data: Any?)
