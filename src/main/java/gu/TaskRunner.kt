/*
 * Runs the no-argument function or the Runnable given to the constructor when run() is called;
 * nothing is returned.
 */
package gu

import hu.Logger

/**
 * 包装一个函数或一个 Runnable，二者只能设置其一。
 */
class TaskRunner {
    private var task: Runnable? = null
    private var jobFunction: (() -> Unit)? = null

    constructor(job: (() -> Unit)) {
        jobFunction = job
    }

    constructor(job: Runnable) {
        task = job
    }

    fun run() {
        if (task == null && jobFunction != null) {
            jobFunction!!.invoke()
        } else if (task != null && jobFunction == null) {
            task!!.run()
        } else {
            // Reached only if both or neither are set, which no constructor allows; nothing runs
            // then.
            Logger.logE("you must set job or task.")
        }
    }
}
