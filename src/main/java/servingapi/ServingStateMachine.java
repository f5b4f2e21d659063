/*
 * Adapts the pending-order check to the generic state machine: reset clears the pending order, and
 * each listener is answered by one check.
 */
package servingapi;

import androidx.annotation.Nullable;

/**
 * The pending-order check as the serving state machine: a pending order found starts it in that
 * order's state, none or an error stops it.
 */
public interface ServingStateMachine extends dh.ServingStateMachine {

    interface StateCallback {
        void onStateChanged(String orderId);

        void onStateNone();

        void onStateError();
    }

    void checkPendingOrder(@Nullable StateCallback callback);

    void clearPendingOrder();

    @Override
    default void reset() {
        clearPendingOrder();
    }

    @Override
    default void setStateListener(@Nullable StateListener listener) {
        if (listener == null) {
            // A null listener starts no check at all.
            return;
        }
        checkPendingOrder(new StateCallback() {
            @Override
            public void onStateChanged(String orderId) {
                // Started is always sent before changed, so the listener learns that serving began
                // before it sees the order id.
                listener.onStateStarted();
                listener.onStateChanged(orderId);
            }

            @Override
            public void onStateNone() {
                listener.onStateStopped();
            }

            @Override
            public void onStateError() {
                // An error ends the same way as finding no order: the listener only hears stopped.
                listener.onStateStopped();
            }
        });
    }
}
