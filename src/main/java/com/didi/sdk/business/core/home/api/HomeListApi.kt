package com.didi.sdk.business.core.home.api

/**
 * The home list's items.
 */
interface HomeListApi {

    /** One row: its type (3, 5, 6, 20: a message card) and the data it shows. */
    class ItemData(val type: Int, val data: Any?)
}
