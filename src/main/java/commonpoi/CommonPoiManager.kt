/*
 * One manager is made at class load and returned for every context, so all callers share one
 * store. The store keeps listeners in a LinkedHashSet: in registration order, with no duplicates,
 * and a null listener is ignored.
 */
package commonpoi

import android.content.Context
import com.sdk.poibase.model.RpcPoi

/**
 * Holds the store that tells listeners of home and company address changes.
 */
class CommonPoiManager private constructor() {
    private val store = CommonPoiStore()

    fun getCommonPoiStore(): CommonPoiStore = store

    /** Listeners of home/company changes; each change goes to all of them. */
    class CommonPoiStore {
        private val listeners = LinkedHashSet<CommonPoiListener>()

        fun addListener(listener: CommonPoiListener?) {
            listener?.let { listeners.add(it) }
        }

        fun removeListener(listener: CommonPoiListener?) {
            listeners.remove(listener)
        }

        /** A home (type 3) or company (type 4) POI set, or cleared when null. */
        fun notifyPoi(type: Int, poi: RpcPoi?) {
            // Iterates a copy, so a listener that adds or removes listeners during the call does
            // not break the loop. Any type other than 3 is handled as company, so notifyPoi(4,
            // null) calls onReset.
            listeners.toList().forEach {
                when {
                    type == 3 && poi != null -> it.onHomePoi(poi)
                    type == 3 -> it.onHomeCleared()
                    poi != null -> it.onCompanyPoi(poi)
                    else -> it.onReset()
                }
            }
        }

        fun notifyUpdated(home: RpcPoi?, company: RpcPoi?) {
            listeners.toList().forEach { it.onPoiUpdated(home, company) }
        }
    }

    companion object {
        private val instance = CommonPoiManager()

        @JvmStatic
        fun getInstance(context: Context): CommonPoiManager = instance
    }
}
