/*
 * PickerDialog calls each provider once per view build, in column order.
 */
package lv

/**
 * The items of one picker column, given the items of the column before it (null for the first).
 */
interface PickerDataProvider<T> {
    fun provideData(list: List<T>?): List<T>
}
