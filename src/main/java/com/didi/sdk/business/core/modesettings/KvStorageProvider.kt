package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.KvStorage

/**
 * No storage is held here; every call goes to KvStorage.get().
 */
object KvStorageProvider : () -> KvStorage {
    override fun invoke(): KvStorage {
        return KvStorage.get()
    }
}
