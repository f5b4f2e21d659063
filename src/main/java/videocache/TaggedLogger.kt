/*
 * Implements Logger by building one tag from a fixed prefix plus the caller's tag, then forwarding
 * every message to LogFacade at a level chosen per method. Exception variants append the
 * exception's string form, and the placeholder variants fill "{}" markers before logging.
 */
package videocache

import annotations.ApiEntry
import df0.LogFacade
import java.util.Date

/**
 * [Logger] 实现：所有输出都带 “视频缓存-” 前缀的 TAG，并转发到 [LogFacade]。
 */
class TaggedLogger(tag: String) : Logger {

    private val logTag: String = "视频缓存-$tag"

    companion object {
        @ApiEntry
        @JvmStatic
        fun create(tag: String): TaggedLogger = TaggedLogger(tag)
    }

    override fun debug(msg: String) {
        LogFacade.debug(logTag, msg)
    }

    override fun verbose(msg: String) {
        LogFacade.verbose(logTag, msg)
    }

    override fun info(msg: String) {
        LogFacade.info(logTag, msg)
    }

    override fun error(msg: String) {
        LogFacade.error(logTag, msg)
    }

    override fun errorThrowable(msg: String, e: Throwable) {
        LogFacade.error(logTag, "$msg Throwable:$e")
    }

    /**
     * This logs at verbose level, while errorException logs the same text at error level.
     */
    override fun exception(msg: String, e: Exception) {
        LogFacade.verbose(logTag, "$msg Exception:$e")
    }

    override fun errorException(msg: String, e: Exception) {
        LogFacade.error(logTag, "$msg Exception:$e")
    }

    /**
     * Every "{}" receives the same value, so "{} of {}" with "x" becomes "x of x".
     */
    override fun logWithArg(msg: String, add: String) {
        LogFacade.verbose(logTag, msg.replace("{}", add))
    }

    override fun logWithDate(msg: String, date: Date, path: String) {
        // 第一个 {} 填日期，其余 {} 填路径
        var s = msg.replaceFirst("{}", date.toString())
        // For "{} saved {}", the result is the date's string, then " saved ", then the path.
        s = s.replace("{}", path)
        LogFacade.verbose(logTag, s)
    }
}
