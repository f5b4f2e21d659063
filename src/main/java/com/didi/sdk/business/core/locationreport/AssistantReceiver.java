/*
 * Drives periodic collect-info uploads through a repeating alarm whose broadcast this receiver
 * handles. scheduleAlarm and cancelAlarm build the same PendingIntent, with the same action,
 * package and request code 0, so a cancel matches the scheduled alarm. Each delivered alarm starts
 * an unforced upload and increments a static counter that scheduling resets. The upload helpers
 * put a "force" flag in a Bundle and pass it to UploadServiceController.
 */
package com.didi.sdk.business.core.locationreport;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextService;
import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;

import java.util.Calendar;

import alarm.AlarmScheduler;

/**
 * Receives its own alarm broadcast ({@link #ACTION_ASSISTANT}, registered in the manifest): each
 * alarm starts an unforced collect-info upload.
 */
public class AssistantReceiver extends BroadcastReceiver {

    public static final String ACTION_ASSISTANT = "action.service.assistant";

    public final long baseTime = 0;
    public static final long INTERVAL_MS = 5 * 60 * 1000;
    public static final long DELAY_MS = 5 * 60 * 1000;
    /**
     * Static, so it counts the alarms delivered in this process since the last scheduleAlarm and
     * starts again from 0 in a new process.
     */
    public static int uploadCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored and leave the counter unchanged.
        if (ACTION_ASSISTANT.equals(intent.getAction())) {
            uploadCount++;
            uploadCollectInfo(false);
        }
    }

    public static void cancelAlarm() {
        Context context = AppContextService.getInstance().getAppContext();

        Intent intent = new Intent(ACTION_ASSISTANT);
        intent.setPackage(AppInfoService.getInstance()
                .getPackageName());
        // Must match the intent and request code built in scheduleAlarm, or the scheduled alarm
        // would not be matched and cancelled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
        AlarmScheduler.cancel(context, pendingIntent);
    }

    /**
     * Stops the alarm without rescheduling it, then queues a forced upload followed by an unforced
     * one.
     */
    public static void resetAll () {
        cancelAlarm();

        uploadCollectInfo(true);
        uploadCollectInfo(false);
    }

    public static void scheduleAlarm() {

        uploadCount = 0;

        Context context = AppContextService.getInstance().getAppContext();

        Intent intent = new Intent(ACTION_ASSISTANT);
        intent.setPackage(AppInfoService.getInstance()
                .getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The first alarm fires after DELAY_MS (five minutes), then every INTERVAL_MS (five
        // minutes).
        AlarmScheduler.setRepeating(context, DELAY_MS, INTERVAL_MS, pendingIntent);
    }

    public static void uploadCollectInfo(boolean force) {
        Context context = AppContextService.getInstance().getAppContext();
        Bundle params = new Bundle();
        params.putBoolean("force", force);
        UploadServiceController.startUploadService(context, "HH_ACTION_UPLOAD_COLLECT_INFO", params,
                12);

    }
    public static void uploadBasicCollectInfo(){
        uploadBasicCollectInfo(false, 5 * 60 * 1000);
    }

    /**
     * Unlike uploadCollectInfo, this goes through the delayed start and waits intervalMs; the
     * no-argument form passes an unforced upload and five minutes.
     */
    public static void uploadBasicCollectInfo(boolean force, long intervalMs){
        Context context = AppContextService.getInstance().getAppContext();
        Bundle params = new Bundle();
        params.putBoolean("force", force);
        UploadServiceController.startUploadServiceDelayed(context, "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO", params,
                12, intervalMs);

    }

    //按当前小时返回时段：0 早于nightbegin，1 nightbegin后6小时内，2 早于nightend，3 其余
    public static int getTimeSlot(int nightbegin, int nightend) {
        long current = System.currentTimeMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(current);

        // Example with nightbegin 22 and nightend 6: hour 23 fails the first test and passes 23 <
        // 28, giving 1; hour 3 gives 0.
        int type = cal.get(Calendar.HOUR_OF_DAY);
        if (type < nightbegin) {
            return 0;
        } else if (type < nightbegin + 6) {
            return 1;
        } else if (type < nightend) {
            return 2;
        }
        return 3;
    }
}
