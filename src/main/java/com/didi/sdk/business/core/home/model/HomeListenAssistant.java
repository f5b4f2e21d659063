/*
 * Each card type carries a fixed code from 1 to 3, read through code().
 * HHHomeRepository.requestListenCard takes such an int as its card_type.
 */
package com.didi.sdk.business.core.home.model;

/**
 * The listen cards of the home page.
 */
public class HomeListenAssistant {

    public enum ListenCardType {
        AUTO_GRAB_STATUS(1), LUCKY_BOX_STATUS(2), REALTIME_DEST_STATUS(3);

        private final int code;

        ListenCardType(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }
}
