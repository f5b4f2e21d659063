// Stand-in for the business API's listener types.
package com.didi.sdk.business.api;

public class BusinessListeners {

    /** A listener that a business registers with the ListenerRegistry. */
    public interface Listener {
    }
}
