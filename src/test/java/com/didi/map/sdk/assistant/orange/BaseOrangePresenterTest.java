/*
 * Exercises BaseOrangePresenter through a minimal subclass. On create it requests the microphone
 * with account data from "assistant_user", and it follows account events on EventBus until
 * destroyed. It also attaches a floating icon to a keyboard and maps the "map_setting" preferences
 * to execution statuses. Page records status changes and a denied permission.
 */
package com.didi.map.sdk.assistant.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.session.AssistantAccountEvent;
import permission.PermissionManager;

@RunWith(RobolectricTestRunner.class)
public class BaseOrangePresenterTest {

    /**
     * Page keeps every status it is told about and whether the microphone was denied, and always
     * reports the same position.
     */
    static class Page implements PageCallback {
        final List<Integer> statuses = new ArrayList<>();
        boolean denied;

        public void onStatusChanged(int status) { statuses.add(status); }
        public void onRecordAudioDenied() { denied = true; }
        public Latlng getLatLng() { return new Latlng(39.9, 116.4); }
    }

    /**
     * initVoiceAssistant only sets isInit, so no real assistant starts; allowed decides what
     * isAllowVoiceAssist returns, and accountChanges counts account callbacks.
     */
    static class Presenter extends BaseOrangePresenter implements KeyboardPresenter {
        boolean allowed = true;
        int accountChanges;

        Presenter(Context context) { super(context, "search"); }
        @Override public boolean isAllowVoiceAssist(Context context) { return allowed; }
        @Override public void initVoiceAssistant() { isInit = true; }
        @Override public void onAccountChanged() { accountChanges++; }
        @Override public String getPageId() { return "search"; }
        @Override public String getLogTag() { return "SearchPresenter"; }
        @Override public void onVoiceDisallowed() { }
        @Override public void onVoiceAllowed() { }
    }

    @Test
    public void aPageWithoutTheMicAsksForItAndFollowsAccountChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The product id is stored as an int and reaches the permission request as the string
        // "260".
        activity.getSharedPreferences("assistant_user", Context.MODE_PRIVATE).edit()
                .putInt("product_id", 260).putString("acc_key", "k1").commit();
        Page page = new Page();
        Presenter presenter = new Presenter(activity);
        presenter.onCreate(new PresenterContract.Params(page, null, null));
        assertEquals("260", PermissionManager.getInstance(activity).lastRequest.productId);
        assertEquals("k1", PermissionManager.getInstance(activity).lastRequest.accKey);
        // Idling runs the posted permission request, after which the activity records request code
        // 1004.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1004, shadowOf(activity).getLastRequestedPermission().requestCode);

        EventBus.getDefault().post(new AssistantAccountEvent());
        // One posted event gives one onAccountChanged call, so onCreate registered the presenter
        // on EventBus.
        assertEquals(1, presenter.accountChanges);

        // Even with a null keyboard view the call succeeds and puts FloatOrangeView into the
        // activity, invisible and tied to this presenter.
        assertTrue(presenter.attachKeyboardView(null));
        FloatOrangeView floatView = activity.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        assertEquals(View.INVISIBLE, floatView.getVisibility());
        assertSame(presenter, floatView.presenter);
        // Status 1 shows the icon and is forwarded to the page.
        presenter.changeStatus(1);
        assertEquals(View.VISIBLE, floatView.getVisibility());
        assertEquals(List.of(1), page.statuses);

        // A denial answering request code 1004 is passed on to the page.
        presenter.onRequestPermissionsResult(1004, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(page.denied);

        presenter.onDestroy();
        // After onDestroy the event no longer reaches the presenter, so the count stays 1.
        EventBus.getDefault().post(new AssistantAccountEvent());
        assertEquals(1, presenter.accountChanges);
    }

    @Test
    public void aPageThatDisallowsVoiceCannotResume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Presenter presenter = new Presenter(activity);
        presenter.allowed = false;
        presenter.onCreate(new PresenterContract.Params(new Page(), null, null));
        // With voice disallowed the status is 400, no init happens and resuming is refused.
        assertEquals(400, presenter.getStatus());
        assertFalse(presenter.isInitialized());
        assertFalse(presenter.canResumeAssistant());
        presenter.onDestroy();
    }

    @Test
    public void execStatusFollowsTheMapSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Presenter presenter = new Presenter(activity);
        ActionExecResult result = new ActionExecResult();
        presenter.resolvePoiExecStatus(result);
        // With nothing stored in "map_setting", the POI status is 2.
        assertEquals(2, result.exeStatus);

        activity.getSharedPreferences("map_setting", Context.MODE_PRIVATE).edit()
                .putInt("voice_state", 1).putInt("nav_state", 1).putInt("map_state", 255).commit();
        // With voice_state 1, nav_state 1 and map_state 255, POI and location give 1 while map
        // gives 2.
        presenter.resolvePoiExecStatus(result);
        assertEquals(1, result.exeStatus);
        presenter.resolveLocationExecStatus(result);
        assertEquals(1, result.exeStatus);
        presenter.resolveMapExecStatus(result);
        assertEquals(2, result.exeStatus);

        activity.getSharedPreferences("map_setting", Context.MODE_PRIVATE).edit()
                .putInt("nav_state", 0).putBoolean("poi_on", true).commit();
        // Setting nav_state to 0 together with poi_on true turns the POI status to 0.
        presenter.resolvePoiExecStatus(result);
        assertEquals(0, result.exeStatus);

        assertFalse(presenter.isSettingDisabled());
        activity.getSharedPreferences("map_setting", Context.MODE_PRIVATE).edit().putBoolean("disabled", true).commit();
        // isSettingDisabled follows the "disabled" boolean in the same preferences, false while it
        // is absent.
        assertTrue(presenter.isSettingDisabled());
    }

    @Test
    public void aFailureGetsTheDefaultTextOnlyWithoutItsOwn() {
        // The activity is built but never created, which is enough for reporting failures.
        Presenter presenter = new Presenter(Robolectric.buildActivity(Activity.class).get());
        ActionResult skipped = new ActionResult();
        skipped.actionSkipTts = "skip";
        // An action with its own skip text gets no fail text, while one without any gets a
        // non-empty default.
        presenter.reportActionFailure(skipped);
        assertNull(skipped.actionFailTts);

        ActionResult failed = new ActionResult();
        presenter.reportActionFailure(failed);
        assertTrue(failed.actionFailTts.length() > 0);
    }
}
