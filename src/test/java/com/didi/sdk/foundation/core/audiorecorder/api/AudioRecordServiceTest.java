/*
 * Robolectric tests of the singleton AudioRecordService as the app configures it. They cover
 * start, pause, resume and stop with their listener events, the missing-mic error, and mic checks
 * and requests with their tips dialog, settings shortcut and float card. They also cover the
 * recorder context loaded through ProviderLoader, and how duty state plus cached or serving orders
 * drive that context and the dialog texts. The service and the record cache are process-wide, so
 * tearDown clears the cache, stops recording and removes the state listener after each test.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.core.audiorecorder.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import a90.OrderServingExtendRecordDmcMsgReceiverTest;
import recordcontext.AudioRecordContext;
import spiloader.ProviderLoader;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioRecordService service = AudioRecordService.getInstance();
    /**
     * Shared record of state and permission callbacks in arrival order, compared whole by the
     * assertions.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback appends one word, so the order of events can be asserted.
     */
    private final AudioRecordStateListener stateListener = new AudioRecordStateListener() {
        @Override public void onAudioRecordStart() { events.add("start"); }
        @Override public void onAudioRecordStop() { events.add("stop"); }
        @Override public void onAudioRecordPause() { events.add("pause"); }
        @Override public void onAudioRecordResume() { events.add("resume"); }
    };

    private final MicPermissionCheckCallback callback = new MicPermissionCheckCallback() {
        @Override public void onGranted() { events.add("granted"); }
        @Override public void onDenied() { events.add("denied"); }
    };

    @After
    public void tearDown() {
        // Needed because the service and the cache outlive each test instance; error listeners are
        // removed inside the tests that add them.
        AudioRecordServingCacheManager.INSTANCE.clearTotalRecordCache();
        service.stopRecord();
        service.removeStateListener(stateListener);
    }

    @Test
    public void registryProviderStartsPausesAndStopsARecording() {
        // The mic grant lets startRecord succeed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(service.isAvailable());
        assertTrue(service.isInitialized());
        service.addStateListener(stateListener);

        service.startRecord();
        assertTrue(service.isRecording());
        service.pauseRecord();
        assertTrue(service.isPaused());
        assertFalse(service.isRecording());
        service.resumeRecord();
        assertTrue(service.isRecording());
        service.stopRecord();
        assertFalse(service.isRecording());
        // A second stop, or a resume when not paused, tells nobody.
        service.stopRecord();
        service.resumeRecord();
        // Only the four real transitions appear; the extra stop and resume add nothing.
        assertEquals(List.of("start", "pause", "resume", "stop"), events);
    }

    @Test
    public void withoutTheMicPermissionARecordingDoesNotStartAndReportsTheError() {
        // Without RECORD_AUDIO, startRecord reports error code 15 to the error listeners and fires
        // no state event.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        List<Integer> errors = new ArrayList<>();
        AudioRecordErrorListener errorListener = errors::add;
        service.addErrorListener(errorListener);
        service.addStateListener(stateListener);

        service.startRecord();
        // Removed here, because tearDown only removes the state listener.
        service.removeErrorListener(errorListener);
        assertFalse(service.isRecording());
        assertEquals(List.of(15), errors);
        assertTrue(events.isEmpty());
    }

    @Test
    public void micPermissionCheckAnswersByGrantAndShowsTheMappedSceneDialogOnDenial() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the grant, the callback answers at once and no dialog is needed.
        service.checkMicPermission(MicPermissionCheckScene.SCENE_LISTENING_ORDER, page, callback);
        assertEquals(List.of("granted"), events);

        // The H5 scene while offline and not serving maps to the before-depart scene.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        service.checkMicPermission(MicPermissionCheckScene.JS_CALL, page, callback);
        assertEquals(List.of("granted", "denied"), events);
        // The dialog shows the before-depart tip, which matches the scene mapping described above.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.hh_mic_permission_tips_before_depart),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // "Go" opens the app's settings page and tells the driver what to do there.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the settings launch and the toast have happened
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The page, not the application, starts the settings intent.
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(app.getString(R.string.hh_mic_permission_tips_go_settings), ShadowToast.getTextOfLatestToast());

        // An unchanged denial from a plain check does not reopen the dialog.
        ShadowAlertDialog.reset();
        service.checkMicPermission(MicPermissionCheckScene.SCENE_DEFAULT, page, callback);
        // No dialog after the reset means the default scene shows none while the denial is
        // unchanged.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void micPermissionRequestAsksTheSystemWithTheFloatCardShownAndReportsTheAnswer() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // With the mic denied, the request asks the system and shows the float card while waiting.
        service.requestMicPermission(MicPermissionCheckScene.SCENE_AI_ASSISTANT, page, callback);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The shadow keeps the page's last request with its code, which is needed to answer it.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(request.requestedPermissions));
        assertTrue(hasText(page.getWindow().getDecorView(), app.getString(R.string.hh_mic_permission_float_card)));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is applied to the shadow app first, so any recheck after the answer agrees
        // with it.
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("granted"), events);
        // The float card is removed once the answer is in.
        assertFalse(hasText(page.getWindow().getDecorView(), app.getString(R.string.hh_mic_permission_float_card)));
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; ViewGroups are
     * searched child by child, and any other view never matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void recorderContextIsFoundByTheRegistryAndReadsTheServiceConfig() {
        // The context is looked up through ProviderLoader rather than constructed, so this test
        // also covers its registration.
        AudioRecordContext context = ProviderLoader.load(AudioRecordContext.class).get();
        assertEquals("record_in_trip", context.getCaller());
        assertEquals(8000, context.getSampleRate());
        // With no order in service, the extra info carries scene_flag 1.
        assertEquals("{\"scene_flag\":1}", context.getExtraInfo());
        // The folder matches the audio_record directory that the init helper configures.
        assertTrue(context.getRecordDirPath().endsWith("audio_record"));
    }

    /**
     * Text of the most recent AlertDialog; fails with an exception if no dialog was shown.
     */
    private String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The tips dialog of a scene's denial (a plain check shows it when the grant flips). */
    private String denialDialogOf(int scene, FragmentActivity page) {
        // Granting and then denying makes the second check see a changed grant, which shows the
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        service.checkMicPermission(scene, page, callback);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        service.checkMicPermission(scene, page, callback);
        return latestDialogMessage();
    }

    private static NOrderInfo recordOrder(String oid, String productId, int recordFlag) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        order.baseProductId = productId;
        order.mRecordInfo = new RecordInfo(recordFlag);
        return order;
    }

    @Test
    public void theRecorderFollowsTheDriversDutyAndTheRecordedOrder() throws Exception {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The mic stays denied for the whole test, so each check can show a dialog.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // Going on duty checks the mic in the listening scene.
        OnlineStateBusinessService.getInstance().startOff();
        // Going on duty through startOff checks the mic in the listening scene and shows its tip.
        assertEquals(app.getString(R.string.hh_mic_permission_tips_listening), latestDialogMessage());
        ShadowAlertDialog.reset();
        // While on duty with no order, the trip-end scene shows the listening tip as well.
        assertEquals(app.getString(R.string.hh_mic_permission_tips_listening),
                denialDialogOf(MicPermissionCheckScene.SCENE_TRIP_END, page));

        // An order recorded through a DMC extension is the order in service.
        OrderServingExtendRecordDmcMsgReceiverTest.deliverExtension("o-1", 600);
        AudioRecordContext context = ProviderLoader.load(AudioRecordContext.class).get();
        assertEquals("o-1", context.getOrderId());
        // With an order in service, scene_flag is 0.
        assertEquals("{\"scene_flag\":0}", context.getExtraInfo());
        // The H5 scene now maps to the order-serving tip.
        assertEquals(app.getString(R.string.hh_mic_permission_tips_order_serving),
                denialDialogOf(MicPermissionCheckScene.JS_CALL, page));
        // Of the cached orders, the first recordable one is in the recorder's context.
        AudioRecordServingCacheManager.INSTANCE.clearTotalRecordCache();
        // Replaces the cache with two orders, with r-1 first and carrying record flag 1.
        AudioRecordServingCacheManager.INSTANCE.initRecordCache(new ArrayList<>(Arrays.asList(
                recordOrder("r-1", "901", 1), recordOrder("q-1", "900", 0))));
        assertEquals("r-1", context.getOrderId());
        // The extra info now includes the base product id of the order in service.
        assertEquals("{\"scene_flag\":0,\"base_product_id\":\"901\"}", context.getExtraInfo());
        // While the serving page serves an order, that order is the one in service.
        SharedPreferences account = app.getSharedPreferences("driver_account", Context.MODE_PRIVATE);
        // Set together with the serving order and undone in finally, so later tests see neither.
        account.edit().putString("company_id", "c1").commit();
        OrderCache.getInstance().updateOrder(recordOrder("s-1", "902", 1));
        try {
            // The same context object now reports s-1 instead of the cached r-1, so it reads the
            // order on each call.
            assertEquals("s-1", context.getOrderId());
        } finally {
            OrderCache.getInstance().removeOrder("s-1", false);
            account.edit().remove("company_id").commit();
        }
        // Ends duty, undoing startOff.
        OnlineStateBusinessService.getInstance().endOff(null);
        // The tips dialog is laid out before the test ends (it is dismissed in a later test).
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
