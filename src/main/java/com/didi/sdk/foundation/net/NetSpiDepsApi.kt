/*
 * Static helpers give Java and Kotlin callers access to the net manager's init callback, a logger
 * and a KV store. Until an init callback is registered, the getters that read the callback return
 * null, or false for the debug flag, and setTipsMsg does nothing.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.KvStorageService
import com.didi.sdk.business.api.LogHolder

/**
 * Static entry points that give SPI implementations access to the net SDK's
 * init callback, logger and KV storage.
 */
class NetSpiDepsApi {
    companion object {

        /**
         * Nothing is looked up until the first logging call, and the same logger is reused after
         * that; kvStorage likewise resolves on the first getKvItem call.
         */
        private val logger = lazy {
            LogHolder.getLogger()
        }
        private val kvStorage = lazy {
            KvStorageService.getInstance()
        }

        @JvmStatic
        fun getAppContext(): Context? {
            return NetRequestManager.getInstance().getInitCallBack()?.getAppContext()
        }

        @JvmStatic
        fun getKvItem(name: String) = kvStorage.value.getEntry(name)

        @JvmStatic
        fun isDebuggable(): Boolean  {
            return NetRequestManager.getInstance().getInitCallBack()?.isDebuggable() ?: false
        }

        @JvmStatic
        fun getNetTag(): String?  {
            return NetRequestManager.getInstance().getInitCallBack()?.getNetTag()
        }

        /**
         * Java callers may leave out the throwable, which then defaults to null.
         */
        @JvmOverloads
        @JvmStatic
        fun debug(msg: String?, throwable: Throwable? = null) {
            logger.value.debug(msg, throwable)
        }

        @JvmOverloads
        @JvmStatic
        fun report(msg: String?, throwable: Throwable? = null) {
            // Reports go out at the logger's warn level.
            logger.value.warn(msg, throwable)
        }

        @JvmOverloads
        @JvmStatic
        fun info(msg: String?, throwable: Throwable? = null) {
            logger.value.info(msg, throwable)
        }

        @JvmOverloads
        @JvmStatic
        fun error(msg: String?, throwable: Throwable? = null) {
            logger.value.error(msg, throwable)
        }

        @JvmStatic
        fun setTipsMsg(tipsMsg: String?) {
            NetRequestManager.getInstance().getInitCallBack()?.setTipsMsg(tipsMsg)
        }

        @JvmStatic
        fun getHostList(): List<String>? {
            return NetRequestManager.getInstance().getInitCallBack()?.getHostList()
        }
    }
}
