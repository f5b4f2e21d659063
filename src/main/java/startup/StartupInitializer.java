/*
 * Starts the verification SDK; the environment is set before crypto is initialised.
 */
package startup;

import android.content.Context;

import core.OneSdkManager;

/**
 * Start of the verification SDK: its environment, then its crypto.
 */
public class StartupInitializer {

    public static void init(Context context) {
        OneSdkManager.initEnvironment(context);
        OneSdkManager.initCrypto();
    }
}
