/*
 * Specializes AbsOrderPresenter for the View2 view type, narrowing what getView returns and
 * switching the order navigator on after each start.
 */
package s9;

import com.didi.nav.sdk.core.SdkContext;
import com.didi.nav.sdk.driver.order.trip.AbsOrderPresenter;
import com.didi.nav.sdk.driver.order.trip.BaseOrderContract;

public class TripPresenter extends AbsOrderPresenter<TripContracts.View2> implements TripContracts.Controller{
    public TripPresenter(SdkContext sdkContext) {
        super(sdkContext, 1);
    }


    @Override
    public void setNaviEventListener(BaseOrderContract.NaviEventListener listener) {
        super.setNaviEventListener(listener);
    }

    @Override
    public TripContracts.View2 getView() {
        // The cast throws ClassCastException if the inherited view field holds something other
        // than a View2.
        return (TripContracts.View2) view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after the superclass start logic, so it follows whatever setup that performs.
        orderNavigator.setActive(true);
    }
}
