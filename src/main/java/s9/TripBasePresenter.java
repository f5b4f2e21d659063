/*
 * Adapts AbsTripPresenter to the TripContracts.Presenter interface, passing the navigation context
 * straight to the superclass constructor.
 */
package s9;

import com.didi.nav.sdk.common.navigation.NavigationContext;
import com.didi.nav.sdk.driver.order.trip.AbsTripPresenter;

public class TripBasePresenter extends AbsTripPresenter implements TripContracts.Presenter {

    public TripBasePresenter(NavigationContext navigationContext) {
        super(navigationContext);
    }


}
