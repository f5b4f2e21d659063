/*
 * Drives a push payload through the push manager into the security call handling, with the
 * platform's call permission either denied or granted, and checks the outcome. With the permission
 * denied, the handler reports a status to the local backend's dUploadCallStatus route and starts
 * nothing. With it granted, a call intent for the payload's number is started and the handler ends
 * up idle. The receivers are registered in the background, so each test delivers the same payload
 * again and again until the expected effect appears or about 100 tries run out.
 */
package com.peltelin.driver.smartcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import securitycall.SecurityCallHandler;

/** A security call DMC (990005) from the push channel, through the receiver registered at start. */
@RunWith(RobolectricTestRunner.class)
public class SecurityCallReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the UTF-8 JSON bytes of one push message. Its body carries the phone number,
     * phone_type 2 and order id o7, which the first test expects back in the upload.
     */
    private static byte[] securityCall(String phone) throws Exception {
        return new JSONObject().put("msg_id", "m1").put("msg_type", 990005).put("msg_body",
                new JSONObject().put("phone_id", phone).put("phone_type", 2).put("oid", "o7"))
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void withoutCallPermissionNoPermissionIsUploaded() throws Exception {
        BlockingQueue<Map<String, String>> uploads = new ArrayBlockingQueue<>(10);
        // Every request to dUploadCallStatus is recorded by its params and answered with an empty
        // success, so the test can read what the handler sent.
        LocalBackend.start().pointAppAt(app).route("dUploadCallStatus", call -> {
            uploads.add(call.params);
            return LocalBackend.ok(null);
        });
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        Map<String, String> upload = null;
        // The dispatcher made at start loads the SPI's receivers in the background.
        for (int i = 0; i < 100 && upload == null; i++) {
            // Deliveries made before the receivers are loaded are lost, so the payload is resent;
            // with 100 tries and a 50 ms poll each, the wait is bounded at about five seconds.
            TPushManager.getInstance().deliver(PushMessageType.kPushMessageTypeUnifyReq.getValue(), securityCall("10086"));
            upload = uploads.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(upload);
        assertEquals("o7", upload.get("oid"));
        assertEquals("10086", upload.get("phone_id"));
        // The numeric phone_type 2 from the payload arrives as the string "2" in the upload
        // params.
        assertEquals("2", upload.get("phone_type"));
        assertEquals("1", upload.get("status"));
        // With the permission denied, no call screen may be started, only the status upload.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withCallPermissionTheCallIsPlacedAndTheHandlerIsFreeAgain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = null;
        for (int i = 0; i < 100 && call == null; i++) {
            TPushManager.getInstance().deliver(PushMessageType.kPushMessageTypeUnifyReq.getValue(), securityCall("10010"));
            // Handling may post work to the main looper, so that work is run before checking for a
            // started activity.
            ShadowLooper.idleMainLooper();
            call = shadowOf(app).getNextStartedActivity();
            if (call == null) {
                // Gives the background registration time before the next delivery.
                Thread.sleep(50);
            }
        }
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10010", call.getData().toString());
        // The handler must have left its processing state once the call intent has been started.
        assertFalse(SecurityCallHandler.getInstance().isProcessing());
    }
}
