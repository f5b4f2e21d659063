/*
 * Enum singleton whose Handler is made lazily on first use; delays are converted to milliseconds,
 * so 2 SECONDS posts after 2000 ms.
 */
package dispatcher

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Runs tasks on the main thread.
 */
enum class TaskDispatcher {
    Instance;

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun postDelayed(task: Runnable, delay: Long, unit: TimeUnit) {
        handler.postDelayed(task, unit.toMillis(delay))
    }
}
