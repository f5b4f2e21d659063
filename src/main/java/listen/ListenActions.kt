/*
 * Groups the success and failure callbacks; a failure carries the backend errno and message.
 */
package listen

/**
 * Callbacks of the listen (order dispatch) requests.
 */
class ListenActions {
    interface Callback {
        fun onSuccess()

        fun onFailure(errno: Int, errmsg: String?)
    }
}
