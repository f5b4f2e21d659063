package app.notify

/**
 * An interface for an object which can have [observers][Observer] attached to it.
 *
 * @param T the observable quantity which this object holds.
 */
interface Observable<T> {
	
	
	/**
	 * Returns the current quantity of this object, or null if it has none.
	 */
	fun current() : T?
	
	
	/**
	 * Adds the specified [observer] to this object.
	 */
	fun addObserver(observer: Observer)
	
	
	/**
	 * Removes the specified [observer] from this object.
	 */
	fun removeObserver(observer: Observer)
	
	
}
