// Stand-in for the business API's IM service types: an order as the IM knows it, by session id.
package com.didi.sdk.business.api;

public final class IMServiceProvider {

    private IMServiceProvider() {
    }

    public interface OrderInfo {
        String getSessionId();
    }
}
