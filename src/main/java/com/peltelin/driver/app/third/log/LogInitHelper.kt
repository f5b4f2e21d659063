/*
 * Initializes the shared logger when given the Application, using AppConfig's debug flag, a fixed
 * upload URL, the driver account's phone and uid, and a crash message provider that delegates to
 * CrashMessageUtil.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.DriverAccount
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LogHolder
import com.peltelin.driver.util.CrashMessageUtil

object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // A null phone or uid is passed as an empty string, and both are read only once here.
        LogHolder.getLogger()
            .init(
                LogConfig.Builder()
                    .context(app)
                    .debug(AppConfig.getInstance().isDebuggable)
                    .uploadUrl("https://crash-report.example/")
                    .phone(DriverAccount.getInstance().phone ?: "")
                    .uid(DriverAccount.getInstance().uid ?: "")
                    .crashMessageProvider { message ->
                        CrashMessageUtil.createCrashMessage(app, message)
                    }
                    .build()
            )
    }
}
