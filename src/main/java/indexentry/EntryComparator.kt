/*
 * Compares two fixed-size entries read at given offsets in byte arrays.
 */
package indexentry

/**
 * 比较条目
 */
interface EntryComparator {
    fun compare(entrySize: Int,
                o1Array: ByteArray, o1Index: Int,
                o2Array: ByteArray, o2Index: Int): Int
}
