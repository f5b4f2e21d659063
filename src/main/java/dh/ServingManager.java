/*
 * Forwards every ServingApi call to an implementation looked up through spi.ServiceRegistry, so
 * callers can use one shared instance whether or not an implementation is registered. Each method
 * checks the delegate for null first. With no delegate, void calls do nothing, boolean queries
 * answer false and accessors return null.
 */
package dh;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ServingEvents;
import com.didi.sdk.business.api.serving.CancelProcessor;

public final class ServingManager implements ServingApi{
    /**
     * Resolved once per instance in the field initializer, so both constructors get it; it is
     * never reassigned afterwards.
     */
    public final ServingApi delegate = (ServingApi) spi.ServiceRegistry.lookup(ServingApi.class).getService();

    /**
     * The nested holder class is initialized only when this method first touches it, so the
     * singleton is built lazily. Java class initialization runs once, so only one instance is
     * created.
     */
    public static final ServingManager getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final ServingManager INSTANCE = new ServingManager(null);
    }

    /**
     * The config argument is ignored; this constructor only chains to the no-argument one.
     */
    public ServingManager(ServingConfig config) {
        this();
    }

    public ServingManager() {
    }

    @Override
    public final boolean isServingActive() {
        // The && short-circuits, so a missing delegate gives false without a call.
        return delegate != null && delegate.isServingActive();
    }

    @Override
    public final void cancelScene(String reason) {
        if (delegate != null) {
            delegate.cancelScene(reason);
        }
    }

    @Override
    public final ServingState getState() {
        return delegate != null ? delegate.getState() : null;
    }

    @Override
    public final ServingEvents.Listener getListener() {
        return delegate != null ? delegate.getListener() : null;
    }

    @Override
    public final CancelProcessor getCancelProcessor() {
        return delegate != null ? delegate.getCancelProcessor() : null;
    }

    @Override
    public final boolean isPaused() {
        return delegate != null && delegate.isPaused();
    }

    @Override
    public final boolean isFinished() {
        return delegate != null && delegate.isFinished();
    }

    @Override
    public final void launchFragment(FragmentActivity activity, String data) {
        if (delegate != null) {
            delegate.launchFragment(activity, data);
        }
    }

    @Override
    public final void finishServing() {
        if (delegate != null) {
            delegate.finishServing();
        }
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void launch(Activity activity, String data) {
        if (delegate != null) {
            delegate.launch(activity, data);
        }
    }



    @Override
    public final dh.ServingNavigator getNavigator() {
        return delegate != null ? delegate.getNavigator() : null;
    }

    @Override
    public final boolean canLaunch(Activity activity) {
        return delegate != null && delegate.canLaunch(activity);
    }

    @Override
    public final ServingDialog getDialog() {
        return delegate != null ? delegate.getDialog() : null;
    }

    @Override
    public final boolean isGuideShown() {
        return delegate != null && delegate.isGuideShown();
    }

    @Override
    public final ServingController getController() {
        return delegate != null ? delegate.getController() : null;
    }

    @Override
    public final ServingStateMachine getStateMachine() {
        return delegate != null ? delegate.getStateMachine() : null;
    }
}
