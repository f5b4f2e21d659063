// Stand-in for the business API's holder of the host Application, which the other stand-ins read.
// The host sets it at start (setApplication), which also starts tracking its activities.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

public class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private volatile Application application;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
        ActivityStack.track(application);
    }

    public Application getApplication() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }
}
