/*
 * Holds either a Kotlin function or a Callable, whichever constructor was used, and call() runs
 * that one and returns its result; any exception it throws propagates.
 */
package gu

import hu.Logger
import java.util.concurrent.Callable

class CallRunner<T> {
    private var jobFunction: (()->T)? = null
    private var task: Callable<T>? = null
    constructor(job: (() -> T)) {
        jobFunction = job
    }

    constructor(job: Callable<T>) {
        task = job
    }

    @Throws(Exception::class)
    fun call(): T? {
        if (task == null && jobFunction != null) {
            return jobFunction!!.invoke()
        } else if (task != null && jobFunction == null) {
            return task!!.call()
        } else {
            // Neither constructor leaves both set or both null, so this branch logs and then
            // returns null.
            Logger.logE("you must set job or task on Call.")
        }
        return null
    }

}
