// Stand-in for the business API's order-cancel processor: the cancel messages (driver, passenger)
// and their consumers.
package com.didi.sdk.business.api.serving;

import android.content.Context;

import androidx.annotation.NonNull;

public interface CancelProcessor {

    class DriverCancelOrderMsg {
        public String oid;
        public String travelId;
        public boolean isSuccess;

        public String getOid() {
            return oid;
        }
    }

    class PassengerCancelOrderMsg {
        public String oid;
    }

    interface OrderCancelMsgConsumer {
    }

    void onDriverCancel(DriverCancelOrderMsg msg);

    void onPassengerCancel(PassengerCancelOrderMsg msg);

    void onCancelPageOpened(Context context, String orderId);

    void registerConsumer(@NonNull OrderCancelMsgConsumer consumer);

    void unregisterConsumer(@NonNull OrderCancelMsgConsumer consumer);
}
