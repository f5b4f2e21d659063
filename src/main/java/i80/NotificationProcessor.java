/*
 * Posts a builder's notification through NotificationManager and then reports to the optional
 * callback; a null builder posts nothing.
 */
package i80;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.AppContextProvider;

import java.util.ArrayList;
import java.util.List;

import s80.NotificationBuilderCallback;
import s80.NotificationBuilders;

/**
 * Posts the notification a builder describes: the values kept only on the builder (group key,
 * timeout, extra flags) go into the notification, which is posted under the builder's tag and an
 * id from the tag. The callback is told whether the app had no live page (goes to the background)
 * and the app packages that got the notification.
 */
public class NotificationProcessor {

    private static final NotificationProcessor INSTANCE = new NotificationProcessor();

    public static NotificationProcessor getInstance() {
        return INSTANCE;
    }

    public void process(NotificationBuilders.NotificationBuilder builder, NotificationBuilderCallback callback) {
        if (builder == null) {
            return;
        }
        // The group and the timeout are applied only when present; a timeout of 0 or less means
        // none is set.
        if (builder.getGroupKey() != null) {
            builder.setGroup(builder.getGroupKey());
        }
        if (builder.getTimeoutMs() > 0) {
            builder.setTimeoutAfter(builder.getTimeoutMs());
        }
        Notification notification = builder.build();
        // OR-ing keeps the flags that build already set and adds the extra ones.
        notification.flags |= builder.getExtraFlags();
        Context context = AppContextProvider.getInstance().getAppContext();
        String tag = builder.getTag();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the tag's hashCode, or 0 without a tag, so a later notification with the same
        // tag replaces the earlier one.
        manager.notify(tag, tag == null ? 0 : tag.hashCode(), notification);
        if (callback != null) {
            List<String> receivers = new ArrayList<>();
            receivers.add(context.getPackageName());
            // True when no Activity is on top of the stack; receivers holds only this app's own
            // package.
            callback.onBuild(ActivityStack.top(Activity.class) == null, builder, receivers);
        }
    }
}
