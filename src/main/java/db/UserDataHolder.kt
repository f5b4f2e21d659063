package db

/**
 * Implementations may return null when no user data is attached.
 */
interface UserDataHolder {

    /**
     * Gets the user data held by this object.
     *
     * @return The current user data or <code>null</code> if none.
     */
    fun getUserData(): Any?
}
