/*
 * Fills in the generic serving API for the order-serving service. Launching a fragment, finishing
 * serving and the state machine are handed on to launch, ServingUtil and the pending-order
 * checker. Whether an activity can launch depends only on isRawActivityBusy, and the remaining
 * members return fixed answers.
 */
package servingapi;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageNameService;
import com.didi.sdk.business.api.ServingEvents;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

import dh.ServingApi;
import dh.ServingDialog;
import dh.ServingNavigator;
import dh.ServingState;

/**
 * The order-serving service, found through the app's registry; as the ServingApi behind
 * dh.ServingManager it answers the serving state. Scenes, navigator, dialog, listener and pause
 * have no part in this app: none is given, nothing pauses.
 */
public interface ServingService extends ServingApi {

    boolean isPendingCancel();

    void cancelOrder(String orderId);

    void onServingResume(FragmentActivity activity, String orderId);

    void onServingStop();

    boolean isModifyDestinationActive();

    void sendFinishOrContinue();

    @NonNull
    @Override
    ServingController getController();

    @NonNull
    ServingStateMachine getPendingOrderChecker();

    @NonNull
    PageController getPageController();

    @NonNull
    ServingHelper getServingHelper();

    @NonNull
    TripEndNavigator getTripEndNavigator();

    @NonNull
    PageNameService.PageNameResolver getPageResolver();

    boolean isRawActivityBusy(Activity activity);

    @Override
    default void launchFragment(FragmentActivity activity, String scene) {
        // The scene string goes unchanged to launch.
        launch(activity, scene);
    }

    @Override
    default void cancelScene(String reason) {
    }

    @Override
    default void finishServing() {
        // Finishing is left to ServingUtil.stopServingIfNoOrder; no state is kept here.
        ServingUtil.stopServingIfNoOrder();
    }

    @Override
    default ServingState getState() {
        return null;
    }

    @Override
    default ServingEvents.Listener getListener() {
        return null;
    }

    @Override
    default boolean isPaused() {
        return false;
    }

    @Override
    default void pause() {
    }

    @Override
    default ServingStateMachine getStateMachine() {
        // The state machine is the pending-order checker itself, so reset and state listeners act
        // on the pending-order check.
        return getPendingOrderChecker();
    }

    @Override
    default ServingNavigator getNavigator() {
        return null;
    }

    @Override
    default ServingDialog getDialog() {
        return null;
    }

    @Override
    default boolean canLaunch(Activity activity) {
        // Example: an activity for which isRawActivityBusy returns true cannot launch; any other
        // activity can.
        return !isRawActivityBusy(activity);
    }

    @Override
    default boolean isGuideShown() {
        return false;
    }
}
