// Stand-in for the navigation SDK's views: the main view of an order trip (type only).
package com.didi.nav.sdk;

public class NavViews {

    public interface MainView {
    }
}
