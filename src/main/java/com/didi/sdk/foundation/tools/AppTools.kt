/*
 * Gathers app-wide lookups behind static calls. Each method fetches a singleton such as AppHolder,
 * AppInfo, ActivityConfig, LogHolder or a registry at call time and forwards the call to it, so
 * this class caches and holds nothing. The @JvmStatic marks let Java code call
 * AppTools.getAppContext() directly, without going through Companion.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityConfig
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessListeners
import com.didi.sdk.business.api.ComponentRegistry
import com.didi.sdk.business.api.DialogFactory
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.api.LogHolder

class AppTools {
    companion object {
        @JvmStatic
        fun getAppContext(): Context {
            return AppHolder.instance().getAppContext()
        }

        @JvmStatic
        fun getApplication(): Application {
            return AppHolder.instance().getApp()
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfo.instance().isDebuggable()
        }

        @JvmStatic
        fun getAppName(): String {
            return AppInfo.instance().appName()
        }

        @JvmStatic
        fun getPackageName(): String {
            return AppInfo.instance().getPackageName()
        }

        @JvmStatic
        fun versionCode(): Int {
            return AppInfo.instance().versionCode()
        }

        /**
         * launcherClass and innerLauncherClass both read ActivityConfig and return Activity
         * subclasses, not running instances.
         */
        @JvmStatic
        fun launcherClass(): Class<out Activity> {
            return ActivityConfig.instance().launcherClass()
        }

        @JvmStatic
        fun innerLauncherClass(): Class<out Activity> {
            return ActivityConfig.instance().innerLauncherClass()
        }

        @JvmStatic
        @JvmOverloads
        fun reportInfo(msg: String?, throwable: Throwable? = null) {
            LogHolder.getLogger().info(msg, throwable)
        }

        // The throwable is not passed on to the logger.
        @JvmStatic
        @JvmOverloads
        fun reportError(msg: String?, throwable: Throwable? = null) {
            LogHolder.getLogger().error(msg)
        }

        /**
         * The listener is handed straight to ListenerRegistry, and this class offers no call to
         * remove it.
         */
        @JvmStatic
        fun registerListener(listener: BusinessListeners.Listener) {
            ListenerRegistry.instance().register(listener)
        }

        /**
         * The return type is inferred from ComponentRegistry.findService, so it changes whenever
         * that signature changes.
         */
        @JvmStatic
        fun findService(name: String) = ComponentRegistry.instance().findService(name)

        /**
         * This reads AppHolder, while topActivity reads ActivityConfig.hostActivity. The two
         * sources are separate and either may return null, so callers must check.
         */
        @JvmStatic
        fun currentActivity(): FragmentActivity? {
            return AppHolder.instance().currentActivity()
        }

        @JvmStatic
        fun topActivity(): FragmentActivity? {
            return ActivityConfig.instance().hostActivity()
        }

        /**
         * As with findService, the dialog type comes straight from DialogFactory.createDialog, and
         * context and dialogInfo are forwarded unchanged.
         */
        @JvmStatic
        fun createDialog(context: Context, dialogInfo: DialogServiceProvider.DialogInfo) =
            DialogFactory.instance().createDialog(context, dialogInfo)
    }
}
