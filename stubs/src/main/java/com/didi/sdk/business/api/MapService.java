// Stand-in for the business API's map service handle, which the mode settings hand out; no caller
// of this tree uses a member of it beyond get().
package com.didi.sdk.business.api;

public class MapService {
    private static final MapService INSTANCE = new MapService();

    public static MapService get() {
        return INSTANCE;
    }
}
