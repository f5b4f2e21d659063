/*
 * Groups the nested data types of the online-state service. The outer class is never instantiated,
 * and the nested types carry only plain public fields.
 */
package com.didi.sdk.business.core.carstatus.api;

/**
 * Types of the online-state service: what going off duty takes and what setting the online status
 * answers (an intercept, or the old dialog with its two buttons' URLs).
 */
public final class OnlineStateBusinessServiceProvider {

    private OnlineStateBusinessServiceProvider() {
    }

    public static class EndOffParams {
        /**
         * Returns a fresh instance on each call; the class has no fields, so every default
         * instance is alike.
         */
        public static EndOffParams createDefault() {
            return new EndOffParams();
        }
    }

    public static class SetOnlineStatusResponse {

        public static class InterceptData {
            /** 1: going off duty is allowed once the driver confirms. */
            public int type;
        }

        public static class SetOnlineStatusData {
            public String left_url;
            public String right_url;
        }
    }
}
