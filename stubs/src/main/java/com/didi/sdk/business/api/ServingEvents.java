// Stand-in for the business API's serving events: the listener type the serving service hands out.
package com.didi.sdk.business.api;

public final class ServingEvents {

    private ServingEvents() {
    }

    public interface Listener {
    }
}
