/*
 * Declares the entry points of a serving flow: starting it from an activity or fragment host,
 * cancelling, pausing or finishing it, asking whether it is paused, finished, active or showing
 * its guide, and reaching its state machine, navigator, controller, dialog and cancel processor.
 */
package dh;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ServingEvents;
import com.didi.sdk.business.api.serving.CancelProcessor;

@meta.ClassMetadata
public interface ServingApi {
    void launch(Activity activity, String requestId);



    void launchFragment(FragmentActivity activity, String scene);

    interface Constants {
        String SCENE_TYPE_WALLET = "withdraw";
        String SCENE_TYPE_TRIP_END = "travel";
        int MAX_IVR_CALL_DELAY = 60;
    }

    void cancelScene(String reason);
    void finishServing();
    @NonNull ServingState getState();
    @NonNull ServingEvents.Listener getListener();
    @NonNull CancelProcessor getCancelProcessor();
    boolean isPaused();
    boolean isFinished();
    void pause();
    @NonNull ServingStateMachine getStateMachine();
    @NonNull ServingNavigator getNavigator();
    @NonNull ServingController getController();
    @NonNull ServingDialog getDialog();
    /**
     * Tells whether launching from this activity is allowed; ServingManager answers false when no
     * implementation is registered.
     */
    boolean canLaunch(Activity activity);

    boolean isGuideShown();

    boolean isServingActive();
}
