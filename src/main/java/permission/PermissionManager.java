/*
 * A single instance keeps the last context handed to getInstance. The permission prompt goes to
 * that context when it is an Activity, while checkPermission uses the context passed to it.
 * sendRequest only stores and logs the request.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import p5.PermissionChecker2;
import u5.LogHelper2;

/**
 * The voice assistant's microphone permission: checks it, asks the page for it (request code
 * 1004, which the assistant's presenters answer) and sends the assistant's permission request.
 * No assistant server here: the request is kept as the last one sent and logged.
 */
public class PermissionManager {

    private static PermissionManager instance;

    private Context context;
    public PermissionRequest lastRequest;

    /** The page asking last is the one a permission request goes to. */
    public static synchronized PermissionManager getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionManager();
        }
        // Replaced on every call, so a later caller redirects prompts that earlier callers
        // request.
        instance.context = context;
        return instance;
    }

    public boolean checkPermission(Context context) {
        return new PermissionChecker2(context).checkRecordAudioPermission();
    }

    public void requestVoicePermission() {
        // A non-Activity context, such as the application, shows no prompt and gets no answer.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 1004);
        }
    }

    public void sendRequest(PermissionRequest request) {
        lastRequest = request;
        // accKey is not logged; only the request type and product id are.
        LogHelper2.getLogger().log("PermissionManager", "permission request type=" + request.requestType
                + " productId=" + request.productId);
    }
}
