/*
 * Supplies the user-facing texts for permission prompts by reading string resources: titles and
 * contents for cards, dialogs and windows about location, storage, microphone, camera and location
 * mode, plus dialog contents for many other permissions. Every getter in the companion object
 * makes a single getString call on one shared Resources handle. That handle is created lazily from
 * the application context that BusinessApi holds. No call order is required, but that context must
 * be reachable the first time any getter runs.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.permission.R

/**
 * The class has no instance state, so callers use the companion's functions and never need an
 * instance.
 */
class KFPermissionConstants {

    companion object {
        /**
         * The handle is resolved on the first getter call, not when the class loads, and Kotlin's
         * default synchronized lazy creates it only once even under concurrent first calls. If the
         * initializer throws, the delegate stays uninitialized and the next getter call tries
         * again. Only the Resources object is cached. Strings are looked up on every call, so each
         * result follows the configuration that Resources object carries at that moment.
         */
        private val res by lazy {
            BusinessApi.getInstance().appContext.resources
        }

        /**
         * Location texts come in foreground and background variants. Foreground has only a card
         * title and content. Background has a card pair and also a dialog pair further below.
         */
        @JvmStatic
        fun getLocForegroundCardTitle(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun getLocForegroundCardContent(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun getLocBackgroundCardTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @JvmStatic
        fun getLocBackgroundCardContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @JvmStatic
        fun getLocBackgroundDialogTitle(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun getLocBackgroundDialogContent(): String =
            res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        /**
         * Storage prompts, like the microphone and camera ones below, offer one title-and-content
         * pair for a dialog and a separate pair for a window. A caller showing one surface should
         * take both strings from the same pair.
         */
        @JvmStatic
        fun getSdcardDialogTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun getSdcardDialogContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        @JvmStatic
        fun getSdcardWindowTitle(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @JvmStatic
        fun getSdcardWindowContent(): String =
            res.getString(R.string.kf_sdcard_permission_tips_window_content)

        /**
         * The microphone dialog has one title but three alternative contents: the next two getters
         * and getMicTripCheckContent. The caller decides which content goes with this title.
         */
        @JvmStatic
        fun getMicDialogTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_title)

        @JvmStatic
        fun getMicDialogContentForAutoEndOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun getMicDialogContentForStartOff(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun getMicWindowTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_window_title)

        @JvmStatic
        fun getMicWindowContent(): String =
            res.getString(R.string.kf_mic_permission_tips_window_content)

        /**
         * Camera texts mirror the storage ones, with a dialog pair and a window pair, each with a
         * single content.
         */
        @JvmStatic
        fun getCameraDialogTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @JvmStatic
        fun getCameraDialogContent(): String =
            res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @JvmStatic
        fun getCameraWindowTitle(): String =
            res.getString(R.string.kf_camera_permission_tips_window_title)

        @JvmStatic
        fun getCameraWindowContent(): String =
            res.getString(R.string.kf_camera_permission_tips_window_content)

        /**
         * This resource key sits among the mic dialog contents, so the text pairs with
         * getMicDialogTitle rather than with a window title.
         */
        @JvmStatic
        fun getMicTripCheckContent(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)


        /**
         * 支持定位类型逻辑的提示语
         */

        //定位开关已被关闭
        @JvmStatic
        fun getLocToggleCardTitleOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        //当前定位方式仅支持GPS
        @JvmStatic
        fun getLocToggleCardTitleGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        //当前定位方式仅支持网络定位
        @JvmStatic
        fun getLocToggleCardTitleNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        /**
         * Location-toggle texts split three ways, into off, GPS only and network only. The same
         * split repeats for card title, card content, dialog title and dialog content. For
         * example, a GPS-only state uses getLocToggleCardTitleGpsOnly together with
         * getLocToggleCardContentGpsOnly.
         */
        @JvmStatic
        fun getLocToggleCardContentOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun getLocToggleCardContentGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun getLocToggleCardContentNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        /**
         * These are the dialog counterparts of the card texts above, keeping the same Off, GpsOnly
         * and NetOnly suffixes. Mixing suffixes would pair a title for one location state with
         * content for another.
         */
        @JvmStatic
        fun getLocToggleDialogTitleOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun getLocToggleDialogTitleGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun getLocToggleDialogTitleNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun getLocToggleDialogContentOff(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun getLocToggleDialogContentGpsOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun getLocToggleDialogContentNetOnly(): String =
            res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)

        /**
         * Unlike the toggle texts above, the location window texts have no state split.
         */
        @JvmStatic
        fun getLocWindowTitle(): String =
            res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun getLocWindowContent(): String =
            res.getString(R.string.kf_loc_permission_tips_window_content)

        /**
         * From here on, most getters return only a dialog content string with no matching title
         * getter. getLocBackgroundTitle is the one title among them.
         */
        @JvmStatic
        fun getAccessibilityDialogContent(): String =
            res.getString(R.string.kf_permission_accessibility_dialog_content)

        @JvmStatic
        fun getBatteryDialogContent(): String =
            res.getString(R.string.kf_permission_battery_dialog_content)

        @JvmStatic
        fun getBluetoothDialogContent(): String =
            res.getString(R.string.kf_permission_bluetooth_dialog_content)

        @JvmStatic
        fun getBodySensorDialogContent(): String =
            res.getString(R.string.kf_permission_body_sensor_dialog_content)

        @JvmStatic
        fun getCalendarDialogContent(): String =
            res.getString(R.string.kf_permission_calendar_dialog_content)

        @JvmStatic
        fun getCallLogDialogContent(): String =
            res.getString(R.string.kf_permission_call_log_dialog_content)

        @JvmStatic
        fun getClipboardDialogContent(): String =
            res.getString(R.string.kf_permission_clipboard_dialog_content)

        @JvmStatic
        fun getContactsDialogContent(): String =
            res.getString(R.string.kf_permission_contacts_dialog_content)

        @JvmStatic
        fun getFileDialogContent(): String =
            res.getString(R.string.kf_permission_file_dialog_content)

        /**
         * This getter reads a different resource from getLocBackgroundCardTitle and
         * getLocBackgroundDialogTitle. Editing either of those texts leaves this one unchanged.
         */
        @JvmStatic
        fun getLocBackgroundTitle(): String =
            res.getString(R.string.kf_permission_loc_background_title)

        /**
         * This text is separate from the location-toggle texts above and takes no off, GPS-only or
         * network-only variant.
         */
        @JvmStatic
        fun getLocServiceDialogContent(): String =
            res.getString(R.string.kf_permission_loc_service_dialog_content)

        @JvmStatic
        fun getMediaDialogContent(): String =
            res.getString(R.string.kf_permission_media_dialog_content)

        @JvmStatic
        fun getNearbyDialogContent(): String =
            res.getString(R.string.kf_permission_nearby_dialog_content)

        @JvmStatic
        fun getNfcDialogContent(): String =
            res.getString(R.string.kf_permission_nfc_dialog_content)

        @JvmStatic
        fun getOverlayDialogContent(): String =
            res.getString(R.string.kf_permission_overlay_dialog_content)

        @JvmStatic
        fun getPhoneDialogContent(): String =
            res.getString(R.string.kf_permission_phone_dialog_content)

        @JvmStatic
        fun getSearchDialogContent(): String =
            res.getString(R.string.kf_permission_search_dialog_content)

        @JvmStatic
        fun getSmsDialogContent(): String =
            res.getString(R.string.kf_permission_sms_dialog_content)

        @JvmStatic
        fun getUsageStatsDialogContent(): String =
            res.getString(R.string.kf_permission_usage_stats_dialog_content)

        @JvmStatic
        fun getVpnDialogContent(): String =
            res.getString(R.string.kf_permission_vpn_dialog_content)

        @JvmStatic
        fun getWifiDialogContent(): String =
            res.getString(R.string.kf_permission_wifi_dialog_content)

        /**
         * Like every getter here, this returns a non-null String. If the id cannot be resolved in
         * the current resources, getString throws Resources.NotFoundException to the caller.
         */
        @JvmStatic
        fun getWindowDialogContent(): String =
            res.getString(R.string.kf_permission_window_dialog_content)
    }
}
