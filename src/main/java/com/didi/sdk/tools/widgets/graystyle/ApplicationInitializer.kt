/*
 * Declares one setup hook that is handed the Application object.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface ApplicationInitializer {
    fun initialize(app: Application)
}
