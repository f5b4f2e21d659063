package v60

import android.util.Log

/**
 * Hears the stack reports handed to Ipv6Mapper and logs them.
 */
open class MappingListener {
    open fun onReport(report: StackReport) {
        Log.i("Ipv6Mapper", "stack report $report")
    }
}
