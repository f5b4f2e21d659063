package db

/**
 * Callback receiving one result value; the wrapper can also carry user data.
 */
interface ResultCallback<T> : UserDataHolder {

    fun onReceiveValue(value: T)

}
