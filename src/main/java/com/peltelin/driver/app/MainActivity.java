/*
 * Shows the home page. onCreate forwards a launching URI to the registered PageJumpService, wires
 * the buttons, subscribes showHome to HomeUpdater and fires the city, home-index and
 * running-dispatch requests. showHome draws the duty state and the dispatch id from the
 * online-state service and PassportStore. It runs at once with whatever those hold, again on every
 * home update, and again after each duty dialog closes. switchOnline picks the dialog from the
 * current duty state.
 */
package com.peltelin.driver.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageJumpService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.carstatus.EndOffInterveneDialog;
import com.didi.sdk.business.core.carstatus.StartOffCallback;
import com.didi.sdk.business.core.carstatus.SystemInterceptDialogListener;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.home.HHHomeRepository;
import com.didi.sdk.business.core.home.api.HomeUpdater;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.view.dialog.CommonDialog;
import com.didi.sdk.foundation.passport.PassportStore;
import com.peltelin.driver.R;

import serviceimpl.PageJumpServiceImpl;
import spi.ServiceRegistry;

/**
 * The app's main page, started by the launcher and by VIEW intents of the app's scheme: the home
 * page with the driver's duty state, the going on/off duty dialogs, the running dispatch and the way
 * to the order selector.
 */
public class MainActivity extends FragmentActivity {

    /**
     * One handler shared by the city-id request and the running-dispatch request.
     */
    private final HHHomeRepository.RequestHandler homeRequest = new HHHomeRepository.RequestHandler();
    /**
     * Kept in a field so onDestroy removes the very Runnable that was added; a fresh method
     * reference there would not match the registered one.
     */
    private final Runnable homeChanged = this::showHome;
    private TextView onlineState;
    private TextView dispatch;
    private Button onlineButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A VIEW intent of the app's schemes goes to the app's router.
        if (getIntent().getData() != null) {
            // The URI goes to the service as the native type with no extra data, and the activity
            // still goes on to build the home page.
            ServiceRegistry.lookup(PageJumpService.class).getService()
                    .jumpWithUri(getIntent().getData(), PageJumpServiceImpl.URI_TYPE_NATIVE, null);
        }
        onlineState = findViewById(R.id.home_online_state);
        dispatch = findViewById(R.id.home_dispatch);
        onlineButton = findViewById(R.id.home_online_button);
        onlineButton.setOnClickListener(v -> switchOnline());
        findViewById(R.id.home_orders_button).setOnClickListener(v -> startActivity(new Intent(this, OrderSelectorActivity.class)));
        HomeUpdater.instance().addListener(homeChanged);
        HHHomeRepository.requestCityId(homeRequest);
        HHHomeRepository.requestHomeIndex();
        HHHomeRepository.requestRunningDispatch(homeRequest);
        // Draws the state now, before the requests above reply; later changes arrive through
        // homeChanged.
        showHome();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that a home update can no longer call showHome on the
        // destroyed views.
        HomeUpdater.instance().removeListener(homeChanged);
        super.onDestroy();
    }

    private void showHome() {
        boolean online = OnlineStateBusinessService.getInstance().isOnline();
        onlineState.setText(online ? R.string.hh_home_online : R.string.hh_home_offline);
        onlineButton.setText(online ? R.string.hh_home_go_offline : R.string.hh_home_go_online);
        String dispatchId = PassportStore.instance().getString("dispatch_id");
        // A missing dispatch id shows as an empty string in the formatted text rather than as
        // "null".
        dispatch.setText(getString(R.string.hh_home_dispatch, dispatchId == null ? "" : dispatchId));
    }

    /** Going off duty asks through the off-duty intercept, going on duty through the on-duty one. */
    private void switchOnline() {
        CommonDialog dialog;
        if (OnlineStateBusinessService.getInstance().isOnline()) {
            OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData intercept =
                    new OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData();
            intercept.type = 1;
            // EndOffInterveneDialog.show may return null; the check below then skips the dismiss
            // listener.
            dialog = EndOffInterveneDialog.show(this, intercept);
        } else {
            dialog = new CommonDialog(this, getString(R.string.hh_home_start_off_title),
                    getString(R.string.hh_home_start_off_message), getString(R.string.confirm), getString(R.string.cancel));
            dialog.setListener(new SystemInterceptDialogListener(new DialogServiceProvider.DialogInfo.DialogButtonInfo(),
                    new StartOffCallback(), this, dialog));
            dialog.show();
        }
        if (dialog != null) {
            // Whatever the dialog changed, closing it redraws the home state; a null dialog leaves
            // the home as it was.
            dialog.setOnDismissListener(d -> showHome());
        }
    }
}
