// Stand-in for the business API's provider of the business context.
package com.didi.sdk.business.api;

public class BusinessContextProvider {

    public static BusinessContext getBusinessContext() {
        return BusinessContext.getInstance();
    }
}
