/*
 * Runs the address host screen against a local backend. The first test sets a home address through
 * the suggestion search, deletes it from a list dialog, and turns the backup-server switch off
 * through a confirm dialog and back on. The second test seeds the backend with a saved record and
 * checks the screen shows it on the first visit. The uid in preferences selects the user. Static
 * store, repository and switch state is reset at the start of each test so nothing an earlier test
 * left is read.
 */
package com.sdk.address.commute.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.view.SugSearchActivity;
import com.sdk.address.R;
import com.sdk.address.commute.view.HomeCompanyItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import addresshost.AddressHostActivity;
import df0.PoiRpcClient;
import backend.LocalBackend;
import gf0.HomeCompanyPoiStore;
import gf0.HomeCompanyRepository;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class CommonAddressContainerTest {

    @Test
    public void rowsSetAndDeleteAddressesAndTheSwitchSyncsWithTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalBackend.start().pointAppAt(app);
        // The uid here is the user that the repository calls read and write for, so it is stored
        // before the repository and the activity exist.
        app.getSharedPreferences("driver_account", Context.MODE_PRIVATE).edit().putString("uid", "u5").commit();
        // Static state is cleared, so a store or repository left from an earlier test is not
        // reused.
        HomeCompanyPoiStore.cachedStore = null;
        HomeCompanyRepository.instance = null;
        HomeCompanyRepository repo = HomeCompanyRepository.getInstance(app);
        HomeCompanyRepository.homeCompanySwitch = 0;

        AddressHostActivity activity = Robolectric.buildActivity(AddressHostActivity.class).setup().get();
        // Waits until the first load for u5 has finished. With nothing saved, the home row shows
        // the placeholder.
        gf0.HomeCompanyRepositoryTest.await(() -> repo.isFirstLoad("u5"));
        HomeCompanyItemView home = activity.findViewById(R.id.home_company_item_home_view);
        assertEquals("Tap to set", ((TextView) home.getChildAt(1)).getText().toString());

        // Tapping an empty row starts the suggestion search for a result. Returning a POI with
        // RESULT_OK sets both the row text and the repository's home POI.
        home.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SugSearchActivity.class.getName(), pick.intent.getComponent().getClassName());
        POI poi = new POI();
        poi.id = "p7";
        poi.name = "Garden Rd 7";
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(SugSearchActivity.EXTRA_POI, poi));
        assertEquals("Garden Rd 7", ((TextView) home.getChildAt(1)).getText().toString());
        assertEquals("p7", repo.getHomePoi("u5").base_info.poi_id);

        // Tapping a row that is set opens a list dialog instead. Item 1 deletes the address, so
        // the row shows the placeholder again and the repository's home POI becomes null.
        home.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tap to set", ((TextView) home.getChildAt(1)).getText().toString());
        assertEquals(null, repo.getHomePoi("u5"));

        CheckBox backup = (CheckBox) ((android.view.ViewGroup) activity.findViewById(R.id.home_company_item_backup_server_view)).getChildAt(0);
        // The switch starts on. A tap only opens a confirm dialog and leaves it on. Once the
        // positive button is pressed, it turns off after the server call. Turning it back on needs
        // no dialog.
        assertTrue(backup.isChecked());
        activity.findViewById(R.id.home_company_item_backup_server_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backup.isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        gf0.HomeCompanyRepositoryTest.await(() -> !backup.isChecked());
        activity.findViewById(R.id.home_company_item_backup_server_view).performClick();
        gf0.HomeCompanyRepositoryTest.await(backup::isChecked);

        // Back finishes the host with RESULT_OK.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void firstVisitShowsWhatTheServerHolds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalBackend backend = LocalBackend.start().pointAppAt(app);
        // A record for u77, with the switch on and a home POI, is posted straight to the backend's
        // batch-update path, so the server holds it before the app asks.
        String held = "{\"userId\":\"u77\",\"switchStatus\":1,\"updateTime\":5,"
                + "\"homeInfo\":{\"base_info\":{\"poi_id\":\"h77\",\"displayname\":\"Old Home Ln 1\"}}}";
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + PoiRpcClient.PATH_BATCH_UPDATE)
                .post(RequestBody.create(held, MediaType.get("application/json"))).build()).execute().close();
        // The uid and static state are set after seeding and before the repository is created, so
        // its first load for u77 fetches the seeded record.
        app.getSharedPreferences("driver_account", Context.MODE_PRIVATE).edit().putString("uid", "u77").commit();
        HomeCompanyPoiStore.cachedStore = null;
        HomeCompanyRepository.instance = null;
        HomeCompanyRepository.homeCompanySwitch = 0;
        HomeCompanyRepository repo = HomeCompanyRepository.getInstance(app);

        AddressHostActivity activity = Robolectric.buildActivity(AddressHostActivity.class).setup().get();
        gf0.HomeCompanyRepositoryTest.await(() -> repo.isFirstLoad("u77"));
        HomeCompanyItemView home = activity.findViewById(R.id.home_company_item_home_view);
        // The home row shows the server's display name, and the switch reflects switchStatus 1.
        assertEquals("Old Home Ln 1", ((TextView) home.getChildAt(1)).getText().toString());
        assertTrue(((CheckBox) ((android.view.ViewGroup) activity.findViewById(R.id.home_company_item_backup_server_view)).getChildAt(0)).isChecked());
    }
}
