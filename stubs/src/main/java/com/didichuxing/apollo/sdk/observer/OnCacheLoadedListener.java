// Stand-in for the Apollo SDK's listener told when the toggle cache is loaded.
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void hundredfiftyonewrjgywp();
}
