package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.permission.R

/**
 * Holder of user-facing permission prompt texts, each getter returning a localized string resolved
 * at call time rather than a constant, so the text follows the current resource configuration.
 */
class KFPermissionConstants {

    companion object {
        /**
         * Resources are fetched once, on the first getter call, from the application context held
         * by BusinessApi; calling any getter before that context is set up fails or throws at that
         * first access, and the lazy value is never retried afterwards.
         */
        private val res by lazy {
            BusinessApi.getInstance().appContext.resources
        }

        @JvmStatic
        fun getLocForegroundCardTitle(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun getLocForegroundCardContent(): String =
            res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        /**
         * Background location texts are kept apart from the foreground ones so that each grant
         * level gets its own card wording.
         */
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
         * Dialog and window variants are separate strings, so each surface can be worded on its
         * own.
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

        @JvmStatic
        fun getMicDialogTitle(): String =
            res.getString(R.string.kf_mic_permission_tips_dialog_title)

        /**
         * The microphone dialog has three context-specific bodies: automatic end switched off,
         * start switched off, and the trip check; pick the one matching the trigger.
         */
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
         * Content getters pair one-to-one with the title getters above for the same state: off,
         * GPS only, and network only.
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
         * The location window texts are not split by toggle state, unlike the card and dialog
         * texts.
         */
        @JvmStatic
        fun getLocWindowTitle(): String =
            res.getString(R.string.kf_loc_permission_tips_window_title)

        @JvmStatic
        fun getLocWindowContent(): String =
            res.getString(R.string.kf_loc_permission_tips_window_content)
    }
}
