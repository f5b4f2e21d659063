/*
 * Joins UserDataHolder with the platform ValueCallback so that one object both receives a result
 * and carries user data.
 */
package db

interface ResultCallback<T> : UserDataHolder, android.webkit.ValueCallback<T> {

    override fun onReceiveValue(value: T)

}
