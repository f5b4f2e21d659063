/*
 * Extends the platform notification builder. Each overridden setter calls the platform setter and
 * returns this as NotificationBuilder, so chained calls stay on the subtype. The small icon
 * setters also copy their arguments into public fields. Tag, group key, timeout and extra flags
 * live only in this class and never reach the platform builder. Code that receives the builder,
 * such as the processor fed by NotificationBuildManager, can read these values back through the
 * getters.
 */
package s80;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

/**
 * Serves only as a holder for the nested builder class and has no members of its own.
 */
public class NotificationBuilders {

    /**
     *
     * 通知的创建者
     *
     */
    public static class NotificationBuilder extends Notification.Builder {

        /**
         * Constructor without a channel; a channel can still be given later with setChannelId.
         */
        public NotificationBuilder(Context context) {
            super(context);
        }

        /**
         * Only for API 26 and later, where the platform builder accepts a channel id at
         * construction.
         */
        @RequiresApi(api = 26)
        public NotificationBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * Like every override here, this narrows the return type so a chain such as
         * setPriority(...).setTag(...) compiles. Without the override the chain would fall back to
         * Notification.Builder and lose the extra setters.
         */
        @Deprecated
        @Override
        public NotificationBuilder setPriority(int pri) {
            super.setPriority(pri);
            return this;
        }

        /**
         * A max of 0 with indeterminate false removes the progress bar.
         */
        @Override
        public NotificationBuilder setProgress (int max,
                                                int progress,
                                                boolean indeterminate) {
            super.setProgress(max, progress, indeterminate);
            return this;
        }

        @Override
        public NotificationBuilder setPublicVersion(Notification n) {
            super.setPublicVersion(n);
            return this;
        }

        @Override
        public NotificationBuilder setRemoteInputHistory(CharSequence[] text) {
            super.setRemoteInputHistory(text);
            return this;
        }

        @Override
        public NotificationBuilder setSettingsText(CharSequence text) {
            super.setSettingsText(text);
            return this;
        }

        @Override
        public NotificationBuilder setShortcutId(String shortcutId) {
            super.setShortcutId(shortcutId);
            return this;
        }

        @Override
        public NotificationBuilder setShowWhen(boolean show) {
            super.setShowWhen(show);
            return this;
        }

        /**
         * Records the resource id but leaves smallIcon and smallIconLevel alone. After
         * setSmallIcon(Icon) followed by this call, getSmallIcon still returns the earlier Icon,
         * although the platform now uses the resource.
         */
        @Override
        public NotificationBuilder setSmallIcon(@DrawableRes int icon) {
            super.setSmallIcon(icon);
            smallIconResId = icon;
            return this;
        }

        @Override
        public NotificationBuilder addAction(Notification.Action action) {
            super.addAction(action);
            return this;
        }

        @Deprecated
        @Override
        public NotificationBuilder setContentInfo(CharSequence info) {
            super.setContentInfo(info);
            return this;
        }

        @Override
        public NotificationBuilder setLocalOnly(boolean localOnly) {
            super.setLocalOnly(localOnly);
            return this;
        }

        /**
         * Lets a builder made without a channel still get one; the last call wins.
         */
        @Override
        public NotificationBuilder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        public NotificationBuilder setNumber(int number) {
            super.setNumber(number);
            return this;
        }

        /**
         * The platform passes this builder to the extender. Setters the extender calls therefore
         * dispatch to these overrides, and the icon fields are still recorded.
         */
        @Override
        public NotificationBuilder extend(Notification.Extender extender) {
            super.extend(extender);
            return this;
        }

        /**
         * Returns only what setGroupKey stored. setGroup passes its key to the platform and does
         * not touch this field, so the two values can differ.
         */
        public String getGroupKey() {
            return groupKey;
        }

        /**
         * Large icons, unlike small ones, are not recorded in any field here, so no getter returns
         * them.
         */
        @Override
        public NotificationBuilder setLargeIcon(Bitmap icon) {
            super.setLargeIcon(icon);
            return this;
        }

        @Deprecated
        @Override
        public NotificationBuilder addAction(int icon,
                                             CharSequence title,
                                             PendingIntent intent) {
            super.addAction(icon, title, intent);
            return this;
        }

        @Override
        public NotificationBuilder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Override
        public NotificationBuilder setLocusId(LocusId locusId) {
            super.setLocusId(locusId);
            return this;
        }

        @Override
        public NotificationBuilder setBubbleMetadata(Notification.BubbleMetadata data) {
            super.setBubbleMetadata(data);
            return this;
        }

        /**
         * Merges into the existing extras, whereas setExtras replaces them.
         */
        @Override
        public NotificationBuilder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        /**
         * The summary flag applies to the platform group set by setGroup, not to groupKey.
         */
        @Override
        public NotificationBuilder setGroupSummary(boolean isGroupSummary) {
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        @Override
        public NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            super.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /**
         * Stored only in this class; the platform builder never sees it, and it stays 0 until set.
         */
        public NotificationBuilder setExtraFlags(int extraFlags) {
            this.extraFlags = extraFlags;
            return this;
        }

        /**
         * Deprecated on the platform. On API 26 and later the notification channel's alert
         * settings govern defaults, sound, lights and vibration.
         */
        @Deprecated
        @Override
        public NotificationBuilder setDefaults(int defaults) {
            super.setDefaults(defaults);
            return this;
        }

        @Override
        public NotificationBuilder setExtras(Bundle extras) {
            super.setExtras(extras);
            return this;
        }

        @Override
        public NotificationBuilder setGroupAlertBehavior(int groupAlertBehavior) {
            super.setGroupAlertBehavior(groupAlertBehavior);
            return this;
        }

        @Override
        public NotificationBuilder setChronometerCountDown(boolean countDown) {
            super.setChronometerCountDown(countDown);
            return this;
        }

        /**
         * Stays 0 until a resource-id setSmallIcon runs; an Icon-based call leaves it unchanged.
         */
        public int getSmallIconResId() {
            return smallIconResId;
        }

        /**
         * Stays 0 until setTimeoutMs runs, and is independent of the platform timeout set by
         * setTimeoutAfter.
         */
        public int getTimeoutMs() {
            return timeoutMs;
        }

        @Override
        public NotificationBuilder setAllowSystemGeneratedContextualActions(boolean allowed) {
            super.setAllowSystemGeneratedContextualActions(allowed);
            return this;
        }

        @Deprecated
        @Override
        public NotificationBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
            super.setLights(argb, onMs, offMs);
            return this;
        }

        @Override
        public NotificationBuilder setColor(int color) {
            super.setColor(color);
            return this;
        }

        /**
         * Kept only in this int field. For example, setTimeoutMs(5000) leaves the platform timeout
         * unset unless setTimeoutAfter is also called.
         */
        public NotificationBuilder setTimeoutMs(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        @Override
        public NotificationBuilder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Override
        public NotificationBuilder setLargeIcon(Icon icon) {
            super.setLargeIcon(icon);
            return this;
        }

        @Override
        public NotificationBuilder addPerson(Person person) {
            super.addPerson(person);
            return this;
        }

        /**
         * Stays null until setSmallIcon(Icon) runs; resource-id calls neither fill it nor clear
         * it.
         */
        public Icon getSmallIcon() {
            return smallIcon;
        }

        /**
         * Replaces the whole action list, unlike addAction, which appends.
         */
        @Override
        public NotificationBuilder setActions(Notification.Action... actions) {
            super.setActions(actions);
            return this;
        }

        @Override
        public NotificationBuilder addPerson(String uri) {
            super.addPerson(uri);
            return this;
        }

        @Override
        public NotificationBuilder setColorized(boolean colorize) {
            super.setColorized(colorize);
            return this;
        }

        @Override
        public NotificationBuilder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public NotificationBuilder setCustomContentView(RemoteViews contentView) {
            super.setCustomContentView(contentView);
            return this;
        }

        @Override
        public NotificationBuilder setCategory(String category) {
            super.setCategory(category);
            return this;
        }

        @Override
        public NotificationBuilder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        @Override
        public NotificationBuilder setDeleteIntent(PendingIntent intent) {
            super.setDeleteIntent(intent);
            return this;
        }

        /**
         * Held only here for consumers to read through getTag, and never given to the platform
         * builder.
         */
        public NotificationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Stays 0 unless the two-argument setSmallIcon ran. The one-argument resource call keeps
         * any earlier level, so setSmallIcon(a, 2) followed by setSmallIcon(b) still reports 2.
         */
        public int getSmallIconLevel() {
            return smallIconLevel;
        }

        @Override
        public NotificationBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            super.setCustomHeadsUpContentView(contentView);
            return this;
        }

        @Override
        public NotificationBuilder setCustomBigContentView(RemoteViews contentView) {
            super.setCustomBigContentView(contentView);
            return this;
        }

        /**
         * Stays 0 until setExtraFlags runs; only this class stores the value.
         */
        public int getExtraFlags() {
            return extraFlags;
        }

        @Deprecated
        @Override
        public NotificationBuilder setContent(RemoteViews views) {
            super.setContent(views);
            return this;
        }

        @Override
        public NotificationBuilder setOngoing(boolean ongoing) {
            super.setOngoing(ongoing);
            return this;
        }

        /**
         * Fills the field that getGroupKey reads; only setGroup sets the platform group.
         */
        public NotificationBuilder setGroupKey(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        @Override
        public NotificationBuilder setFullScreenIntent(PendingIntent intent,
                                                       boolean highPriority) {
            super.setFullScreenIntent(intent, highPriority);
            return this;
        }

        @Override
        public NotificationBuilder setBadgeIconType(int icon) {
            super.setBadgeIconType(icon);
            return this;
        }

        /**
         * Goes to the platform only, and groupKey is left unchanged.
         */
        @Override
        public NotificationBuilder setGroup(String groupKey) {
            super.setGroup(groupKey);
            return this;
        }

        /**
         * Stays null until setTag is called.
         */
        public String getTag() {
            return tag;
        }

        /**
         * Records both the id and the level in one step, overwriting any earlier values. smallIcon
         * keeps whatever Icon was set before.
         */
        @Override
        public NotificationBuilder setSmallIcon(@DrawableRes int icon, int level) {
            super.setSmallIcon(icon, level);
            this.smallIconResId = icon;
            this.smallIconLevel = level;
            return this;
        }

        /**
         * Records the Icon, while smallIconResId and smallIconLevel keep their earlier values.
         */
        @Override
        public NotificationBuilder setSmallIcon(Icon icon) {
            super.setSmallIcon(icon);
            this.smallIcon = icon;
            return this;
        }

        @Override
        public NotificationBuilder setSortKey(String sortKey) {
            super.setSortKey(sortKey);
            return this;
        }

        /**
         * On API 26 and later the notification channel's sound setting applies instead of this
         * one.
         */
        @Deprecated
        @Override
        public NotificationBuilder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Deprecated
        @Override
        public NotificationBuilder setSound(Uri sound, int streamType) {
            super.setSound(sound, streamType);
            return this;
        }

        @Deprecated
        @Override
        public NotificationBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            super.setSound(sound, audioAttributes);
            return this;
        }

        @Override
        public NotificationBuilder setStyle(Notification.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public NotificationBuilder setSubText(CharSequence text) {
            super.setSubText(text);
            return this;
        }

        @Override
        public NotificationBuilder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }

        @Deprecated
        @Override
        public NotificationBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            super.setTicker(tickerText, views);
            return this;
        }

        /**
         * Takes a long duration and passes it to the platform. It is separate from the int
         * timeoutMs field read by getTimeoutMs.
         */
        @Override
        public NotificationBuilder setTimeoutAfter(long durationMs) {
            super.setTimeoutAfter(durationMs);
            return this;
        }

        @Override
        public NotificationBuilder setUsesChronometer(boolean b) {
            super.setUsesChronometer(b);
            return this;
        }

        @Deprecated
        @Override
        public NotificationBuilder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Override
        public NotificationBuilder setVisibility(int visibility) {
            super.setVisibility(visibility);
            return this;
        }

        /**
         * Passes straight to the platform; nothing is recorded in this class.
         */
        @Override
        public NotificationBuilder setWhen(long when) {
            super.setWhen(when);
            return this;
        }

        /**
         * 图片资源
         */
        public int smallIconResId;
        /**
         * 图片资源索引值
         */
        public int smallIconLevel;
        /**
         * 图标
         */
        public Icon smallIcon;
        /**
         * 通知 Tag
         */
        public String tag;
        /**
         * 通知 GroupID
         */
        public String groupKey;
        /**
         * 通知挂起时间
         */
        public int timeoutMs;
        /**
         * 通知标识
         */
        public int extraFlags;
    }
}
