/*
 * Contract for opening an order's serving page. The open methods come in forms with and without a
 * travel id and extras. These take a loading flag and an optional callback, which is told whether
 * the page opened, while the quick and order-model forms take neither. The contract also hides an
 * order's guide and is told when an order closes.
 */
package servingapi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ordermodel.IOrderModel;

/**
 * Opens the serving page of an order.
 */
public interface PageController {

    /** Told whether the order's page was opened. */
    interface ResultCallback {
        void onResult(boolean opened);
    }

    void openOrder(@NonNull String orderId, boolean needLoading, @Nullable ResultCallback callback);

    void openOrder(@NonNull String orderId, @Nullable String travelId, boolean needLoading,
                   @Nullable ResultCallback callback);

    void openOrderWithExtras(@NonNull String orderId, boolean needLoading, @Nullable Bundle extras,
                             @Nullable ResultCallback callback);

    void openOrderWithExtras(@NonNull String orderId, @Nullable String travelId, boolean needLoading,
                             @Nullable Bundle extras, @Nullable ResultCallback callback);

    void openOrderModel(IOrderModel orderI);

    void openOrderModel(IOrderModel orderI, @Nullable Bundle extras);

    void openOrderQuick(@NonNull String orderId);

    void openOrderQuick(@NonNull String orderId, @Nullable String travelId);

    void hideGuide(String orderId);

    void onOrderClosed(String orderId);
}
