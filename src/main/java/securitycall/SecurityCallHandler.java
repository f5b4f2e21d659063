/*
 * One shared instance holds a volatile busy flag. A caller sets it through setProcessing(true).
 * handle never sets it but clears it in finally, so a call that is skipped or fails never leaves
 * it set.
 */
package securitycall;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

/**
 * Places the call that a security call push asks for (to the message's phone) and is busy while
 * it does; the receiver ignores other security calls meanwhile.
 */
public final class SecurityCallHandler {

    private static final SecurityCallHandler INSTANCE = new SecurityCallHandler();

    private volatile boolean processing;

    public static SecurityCallHandler getInstance() {
        return INSTANCE;
    }

    public boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void handle(SecurityCallEntity entity) {
        try {
            Context context = AppContextProvider.getInstance().getAppContext();
            // Without an app context, or with an empty phone id, nothing is dialled, and the flag
            // is still cleared.
            if (context != null && !TextUtils.isEmpty(entity.getPhoneId())) {
                // ACTION_CALL dials at once instead of opening the dialler. NEW_TASK is required
                // because the call is started from an application context, not an activity.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", entity.getPhoneId(), null))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            // no phone app or the permission was taken back: nothing is placed
        } finally {
            processing = false;
        }
    }
}
