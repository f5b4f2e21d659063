// Stand-in for the business API's listener registry: keeps what is registered.
package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<BusinessListeners.Listener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry instance() {
        return INSTANCE;
    }

    public void register(BusinessListeners.Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
