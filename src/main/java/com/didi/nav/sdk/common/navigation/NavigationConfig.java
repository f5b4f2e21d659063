package com.didi.nav.sdk.common.navigation;

/**
 * Settings of the navigation view.
 */
public class NavigationConfig {

    /** The options a navigation view is shown with. */
    public static class Option {
    }
}
