/*
 * Contract for showing the trip-end page for an order and for closing it.
 */
package servingapi;

import android.content.Context;

/**
 * Opens and closes the trip-end page.
 */
public interface TripEndNavigator {

    void showDialog(Context context, int direction, String orderId, String travelId);

    void finishTripEndPage(boolean needStartOff);
}
