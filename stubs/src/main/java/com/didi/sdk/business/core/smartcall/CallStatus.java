// Stand-in for the smart call business's call states, as uploaded to the server.
package com.didi.sdk.business.core.smartcall;

public class CallStatus {

    public enum Status {
        NO_PERMISSION(1);

        public final int state;

        Status(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
