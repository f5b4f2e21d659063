// Stand-in for the business API's display config: the argument business texts are formatted with.
package com.didi.sdk.business.api;

public class BusinessConfig {

    private static final BusinessConfig INSTANCE = new BusinessConfig();

    public static BusinessConfig getInstance() {
        return INSTANCE;
    }

    /** What fills the "%s" of a business text: the app's separator. */
    public String formatArgument() {
        return AppConfig.getInstance().separator();
    }
}
