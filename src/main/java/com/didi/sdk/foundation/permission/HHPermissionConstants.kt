/*
 * Supplies the user-facing text for permission prompts, location mode problems and permission
 * names, all read from this module's string resources. Every getter is a one-line lookup of a
 * fixed resource id through the shared, lazily obtained Resources handle. Four of them also format
 * in the application name held by the second lazy value. Neither lazy value is touched until the
 * first getter that needs it runs, so callers must wait until BusinessContext can hand out an
 * application context. No getter keeps its result: each call looks the string up again, so the
 * text follows whatever configuration that Resources handle reports at the time of the call.
 */
package com.didi.sdk.foundation.permission

import annotations.ApiEntry
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.foundation.permission.R

/**
 * Carries no instance state. Every member sits in the companion object, so an instance would offer
 * nothing beyond what the static getters already return.
 */
class HHPermissionConstants {
    companion object {

        /**
         * The Resources handle is resolved on first use, not at class load. Any getter called
         * before BusinessContext has an application context fails here. Kotlin's default lazy is
         * synchronized, so concurrent first calls share one result. If the initializer throws,
         * nothing is stored and the next access tries again.
         */
        private val res by lazy {
            BusinessContext.getInstance().getAppContext().resources
        }

        /**
         * Read once and then reused for the rest of the process, so later changes to the name
         * returned by AppInfo are not seen. Only strings that take a format argument use it:
         * notification window content, sdcard window content, and background location card and
         * dialog content.
         */
        private val appName by lazy {
            AppInfo.instance().appName()
        }

        @JvmStatic
        @ApiEntry
        fun getLocationWindowTitle(): String {
            // Resources.getString throws Resources.NotFoundException when the id has no value for
            // the active configuration. The first call to any getter also runs the res
            // initializer, so a missing application context surfaces from whichever getter runs
            // first.
            return res.getString(R.string.hh_loc_permission_tips_window_title)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationWindowContent(): String {
            return res.getString(R.string.hh_loc_permission_tips_window_content)
        }

        @JvmStatic
        @ApiEntry
        fun getNotificationWindowTitle(): String {
            // The window strings come in title and content pairs for location, notification,
            // calendar, camera, mic, sdcard and bluetooth. The two halves of each pair are read
            // independently, so a caller may show either one alone.
            return res.getString(R.string.hh_notification_permission_tips_window_title)
        }

        @JvmStatic
        @ApiEntry
        fun getNotificationWindowContent(): String {
            // The extra argument makes getString treat the resource as a format string and put
            // appName into its first placeholder. For a resource reading "Allow %1$s to notify
            // you" and an app name "Demo", the result is "Allow Demo to notify you". A resource
            // without a placeholder simply ignores the argument. This is also one of the getters
            // that triggers the appName lazy on first use.
            return res.getString(R.string.hh_notification_permission_tips_window_content, appName)
        }

        @JvmStatic
        @ApiEntry
        fun getCalendarWindowTitle(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_title)
        }

        @JvmStatic
        @ApiEntry
        fun getCalendarWindowContent(): String {
            return res.getString(R.string.hh_calendar_permission_tips_window_content)
        }

        @JvmStatic
        @ApiEntry
        fun getCameraWindowTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_title)
        }

        @JvmStatic
        @ApiEntry
        fun getCameraWindowContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_window_content)
        }

        /**
         * Camera, mic and sdcard also have dialog strings besides their window strings. These are
         * separate resources, so editing the dialog text leaves the window text as it was.
         */
        @JvmStatic
        @ApiEntry
        fun getCameraDialogTitle(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_title)
        }

        @JvmStatic
        @ApiEntry
        fun getCameraDialogContent(): String {
            return res.getString(R.string.hh_camera_permission_tips_dialog_content)
        }

        @JvmStatic
        @ApiEntry
        fun getMicWindowTitle(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_title)
        }

        @JvmStatic
        @ApiEntry
        fun getMicWindowContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_window_content)
        }

        @JvmStatic
        @ApiEntry
        fun getMicDialogTitle(): String {
            // The mic dialog has one title but three content variants: trip check, start off and
            // auto end off. The caller picks the variant by choosing one of the three getters that
            // follow.
            return res.getString(R.string.hh_mic_permission_tips_dialog_title)
        }

        @JvmStatic
        @ApiEntry
        fun getMicTripCheckDialogContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)
        }

        @JvmStatic
        @ApiEntry
        fun getMicStartOffDialogContent(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)
        }

        @JvmStatic
        @ApiEntry
        fun getMicDialogContentForAutoEndOff(): String {
            return res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)
        }

        @JvmStatic
        @ApiEntry
        fun getSdcardWindowTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_window_title)
        }

        @JvmStatic
        @ApiEntry
        fun getSdcardWindowContent(): String {
            // Shares the appName formatting with getNotificationWindowContent and the two
            // background location content getters. All four show the name captured by whichever of
            // them ran first.
            return res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)
        }

        @JvmStatic
        @ApiEntry
        fun getSdcardDialogTitle(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_title)
        }

        @JvmStatic
        @ApiEntry
        fun getSdcardDialogContent(): String {
            return res.getString(R.string.hh_sdcard_permission_tips_dialog_content)
        }

        @JvmStatic
        @ApiEntry
        fun getBluetoothWindowTitle(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_title)
        }

        @JvmStatic
        @ApiEntry
        fun getBluetoothWindowContent(): String {
            return res.getString(R.string.hh_bluetooth_permission_tips_window_content)
        }

        @JvmStatic
        @ApiEntry
        fun getBackgroundLocationCardTitle(): String {
            // Background location has card strings as well as dialog strings. Both content getters
            // format in appName, while the two titles are plain lookups.
            return res.getString(R.string.hh_loc_background_permission_tips_card_title)
        }

        @JvmStatic
        @ApiEntry
        fun getBackgroundLocationCardContent(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)
        }

        @JvmStatic
        @ApiEntry
        fun getBackgroundLocationDialogTitle(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_title)
        }

        @JvmStatic
        @ApiEntry
        fun getBackgroundLocationDialogContent(): String {
            return res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationForegroundCardTitle(): String {
            // Foreground location offers only card strings, with no dialog or window variant.
            // Neither string takes the app name.
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_title)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationForegroundCardContent(): String {
            return res.getString(R.string.hh_loc_foreground_permission_tips_card_content)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleOffCardTitle(): String {
            // The location toggle strings form a grid of three states (off, GPS only, network
            // only) by two surfaces (card, dialog) by two parts (title, content), twelve getters
            // in all. Each maps to its own resource id, and choosing the state is left to the
            // caller.
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleOffCardContent(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleOffDialogTitle(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleOffDialogContent(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleGpsOnlyCardTitle(): String {
            // GPS-only mode text. Like every toggle string, it takes no format argument.
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleGpsOnlyCardContent(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleGpsOnlyDialogTitle(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleGpsOnlyDialogContent(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleNetOnlyCardTitle(): String {
            // Network-only mode text, the last of the three toggle states.
            return res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleNetOnlyCardContent(): String {
            return res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleNetOnlyDialogTitle(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationToggleNetOnlyDialogContent(): String {
            return res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)
        }

        @JvmStatic
        @ApiEntry
        fun getAccessibilityText(): String {
            // From here on, each getter returns a short permission name label rather than a
            // prompt, one resource per capability. None of these takes a format argument.
            return res.getString(R.string.hh_permission_name_accessibility)
        }

        @JvmStatic
        @ApiEntry
        fun getBatteryText(): String {
            return res.getString(R.string.hh_permission_name_battery)
        }

        @JvmStatic
        @ApiEntry
        fun getBluetoothText(): String {
            return res.getString(R.string.hh_permission_name_bluetooth)
        }

        @JvmStatic
        @ApiEntry
        fun getBodySensorText(): String {
            return res.getString(R.string.hh_permission_name_body_sensor)
        }

        @JvmStatic
        @ApiEntry
        fun getCalendarText(): String {
            return res.getString(R.string.hh_permission_name_calendar)
        }

        @JvmStatic
        @ApiEntry
        fun getCallLogText(): String {
            return res.getString(R.string.hh_permission_name_call_log)
        }

        @JvmStatic
        @ApiEntry
        fun getClipboardText(): String {
            return res.getString(R.string.hh_permission_name_clipboard)
        }

        @JvmStatic
        @ApiEntry
        fun getCodecText(): String {
            return res.getString(R.string.hh_permission_name_codec)
        }

        @JvmStatic
        @ApiEntry
        fun getContactsText(): String {
            return res.getString(R.string.hh_permission_name_contacts)
        }

        @JvmStatic
        @ApiEntry
        fun getDownloadText(): String {
            return res.getString(R.string.hh_permission_name_download)
        }

        @JvmStatic
        @ApiEntry
        fun getFileText(): String {
            return res.getString(R.string.hh_permission_name_file)
        }

        @JvmStatic
        @ApiEntry
        fun getLocationServiceText(): String {
            return res.getString(R.string.hh_permission_name_location_service)
        }

        @JvmStatic
        @ApiEntry
        fun getMediaText(): String {
            return res.getString(R.string.hh_permission_name_media)
        }

        @JvmStatic
        @ApiEntry
        fun getNearbyText(): String {
            return res.getString(R.string.hh_permission_name_nearby)
        }

        @JvmStatic
        @ApiEntry
        fun getNfcText(): String {
            return res.getString(R.string.hh_permission_name_nfc)
        }

        @JvmStatic
        @ApiEntry
        fun getOverlayText(): String {
            return res.getString(R.string.hh_permission_name_overlay)
        }

        @JvmStatic
        @ApiEntry
        fun getPhoneText(): String {
            return res.getString(R.string.hh_permission_name_phone)
        }

        @JvmStatic
        @ApiEntry
        fun getResDelegate(): String {
            // Reads the res_delegate name label with the same plain lookup as the surrounding name
            // getters.
            return res.getString(R.string.hh_permission_name_res_delegate)
        }

        @JvmStatic
        @ApiEntry
        fun getSearchText(): String {
            return res.getString(R.string.hh_permission_name_search)
        }

        @JvmStatic
        @ApiEntry
        fun getSensorText(): String {
            return res.getString(R.string.hh_permission_name_sensor)
        }

        @JvmStatic
        @ApiEntry
        fun getSettingsText(): String {
            return res.getString(R.string.hh_permission_name_settings)
        }

        @JvmStatic
        @ApiEntry
        fun getSmsText(): String {
            return res.getString(R.string.hh_permission_name_sms)
        }

        @JvmStatic
        @ApiEntry
        fun getTetheringText(): String {
            return res.getString(R.string.hh_permission_name_tethering)
        }

        @JvmStatic
        @ApiEntry
        fun getUsageStatsText(): String {
            return res.getString(R.string.hh_permission_name_usage_stats)
        }

        @JvmStatic
        @ApiEntry
        fun getVpnText(): String {
            return res.getString(R.string.hh_permission_name_vpn)
        }

        @JvmStatic
        @ApiEntry
        fun getWifiText(): String {
            return res.getString(R.string.hh_permission_name_wifi)
        }

        @JvmStatic
        @ApiEntry
        fun getWindowText(): String {
            // Last of the name labels. Like every getter above, it looks the string up on each
            // call and fails the same way if the resource is absent.
            return res.getString(R.string.hh_permission_name_window)
        }
    }
}
