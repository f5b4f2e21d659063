/*
 * Exposes only a description of the loss, which may be null.
 */
package db

/**
 * Why a web view's render process went away.
 */
interface RenderGoneDetail {
    fun getDesc(): String?
}
