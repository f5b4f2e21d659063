/*
 * Receives a built notification: a background flag, the builder and a list of receiver strings.
 */
package s80;

import android.app.Notification;

import java.util.List;

/**
 *
 * 通知栏构建的信息回调
 *
 *
 */
public interface NotificationBuilderCallback {

    void onBuild(boolean goBackground,
                 Notification.Builder builder,
                 List<String> appReceivers);
}
