/*
 * Resolves the display text for a permission category by choosing, on each call, between two
 * string sources, HHPermissionConstants and KFPermissionConstants, according to the channel type
 * in BusinessApiManager's channel config. Every two-way getter goes through isHhChannelEnabled.
 * That method reads the config again on every call, so nothing is cached and the answer follows
 * whatever config is current at that moment. Six getters skip the check and always read from
 * HHPermissionConstants. All members sit in the companion object and carry @JvmStatic, so Java
 * callers can use them as static methods on PermissionNames without creating an instance.
 */
package com.didi.sdk.foundation.permission

import annotations.ApiEntry
import com.didi.sdk.business.api.BusinessApiManager

/**
 * 权限名称常量类
 * 用于根据渠道配置获取权限的正确名称，根据当前使用的权限渠道返回对应渠道的权限名称
 */
class PermissionNames {
    /**
     * The companion holds no fields, so every getter is stateless. Its result depends only on the
     * channel config at call time and on what the two constant holders return.
     */
    companion object {
        /**
         * 根据当前权限渠道设置返回对应渠道的权限大类名称
         * @return String 权限大类的名称
         */
        @ApiEntry
        @JvmStatic
        fun getHhChannelNameOrDefault(): String {
            // With no channel config or a channel type other than 1, this returns the HH text.
            // With channel type 1, it returns the KF text.
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getSdcardWindowTitle()
            } else {
                KFPermissionConstants.getMediaDialogContent()
            }
        }
        
        /**
         * 根据权限渠道配置判断是否使用HH渠道来获取权限名称
         * 规则：仅当渠道配置存在且其类型为1时是KF渠道，其他情况（包括没有渠道配置）都是HH渠道
         * @return Boolean 是否使用HH渠道权限名称
         */
        @ApiEntry
        @JvmStatic
        fun isHhChannelEnabled(): Boolean {
            // The singleton is queried on every call rather than once. A change to the channel
            // config therefore takes effect on the next getter call, with no restart needed. The
            // config may be absent, which the safe call below handles.
            val config = BusinessApiManager.getInstance().getChannelConfig()
            // Worked cases: with no config, the safe call yields null, and null != 1 is true, so
            // the result is HH. Channel type 1 gives false, so the result is KF. Types 0 or 2 give
            // true, so the result is HH.
            return config?.getChannelType() != 1 // 类型为1时是KF渠道，其余（含无配置）都是HH渠道
        }

        /**
         * 获取摄像头权限名称
         * @return String 根据渠道返回摄像头权限的显示名称
         */
        @ApiEntry
        @JvmStatic
        fun getCameraPermission(): String {
            // Each two-way getter repeats this same if/else on a fresh isHhChannelEnabled() call.
            // A caller that fetches several names in a row could get a mix of HH and KF text if
            // the channel config changes between those calls.
            return if (isHhChannelEnabled()) {
                // The accessor pair written in the two branches is the only link between the HH
                // and KF text for this getter. Editing one branch leaves the other unchanged, so
                // both sides must be updated together when the mapping changes.
                HHPermissionConstants.getLocationWindowContent()
            } else {
                KFPermissionConstants.getLocWindowContent()
            }
        }
        
        /**
         * 获取位置权限名称
         * @return String 根据渠道返回位置权限的显示名称
         */
        @ApiEntry
        @JvmStatic
        fun getLocationPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getResDelegate()
            } else {
                KFPermissionConstants.getLocBackgroundTitle()
            }
        }

        /**
         * 获取存储权限名称
         * @return String 根据渠道返回存储权限的显示名称
         */
        @ApiEntry
        @JvmStatic
        fun getStoragePermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getLocationToggleNetOnlyDialogTitle()
            } else {
                KFPermissionConstants.getWifiDialogContent()
            }
        }
        
        /**
         * 获取通讯录权限名称
         * @return String 根据渠道返回通讯录权限的显示名称
         */
        @ApiEntry
        @JvmStatic
        fun getContactsPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getContactsText()
            } else {
                KFPermissionConstants.getFileDialogContent()
            }
        }
        
        /**
         * 获取蓝牙权限名称
         * @return String 根据渠道返回蓝牙权限的显示名称
         */
        @ApiEntry
        @JvmStatic
        fun getBluetoothPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getBluetoothText()
            } else {
                KFPermissionConstants.getLocToggleCardContentGpsOnly()
            }
        }
        
        /**
         * 获取日历权限名称
         * @return String 根据渠道返回日历权限的显示名称
         */
        @ApiEntry
        @JvmStatic
        fun getCalendarPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getCalendarText()
            } else {
                KFPermissionConstants.getClipboardDialogContent()
            }
        }
        
        /**
         * 获取短信权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getSmsPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getSmsText()
            } else {
                KFPermissionConstants.getBluetoothDialogContent()
            }
        }
        
        /**
         * 获取电话权限名称（仅HH渠道提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getPhonePermission(): String {
            // No channel check is made here, so callers on the KF channel (type 1) also receive
            // the HH text.
            return HHPermissionConstants.getPhoneText()
        }
        
        
        /**
         * 获取剪贴板权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getClipboardPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getClipboardText()
            } else {
                KFPermissionConstants.getLocToggleCardContentOff()
            }
        }
        
        /**
         * 获取录音权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getAudioPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getCameraWindowTitle()
            } else {
                KFPermissionConstants.getOverlayDialogContent()
            }
        }
        
        /**
         * 获取身体传感器权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getBodySensorPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getBodySensorText()
            } else {
                KFPermissionConstants.getContactsDialogContent()
            }
        }
        
        
        /**
         * 获取WiFi权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getWifiPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getWifiText()
            } else {
                KFPermissionConstants.getLocToggleDialogContentGpsOnly()
            }
        }
        

        
        /**
         * 获取定位服务权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getLocationServicePermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getLocationServiceText()
            } else {
                KFPermissionConstants.getLocToggleCardTitleOff()
            }
        }
        
        
        /**
         * 获取设置权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getSettingsPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getSettingsText()
            } else {
                KFPermissionConstants.getLocServiceDialogContent()
            }
        }

        /**
         * This getter has no doc comment, but it follows the same rule as the others: HH text
         * unless the channel type is exactly 1.
         */
        @ApiEntry
        @JvmStatic
        fun getUsageStatsPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getUsageStatsText()
            } else {
                KFPermissionConstants.getAccessibilityDialogContent()
            }
        }
        
        /**
         * 获取VPN权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getVpnPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getVpnText()
            } else {
                KFPermissionConstants.getSearchDialogContent()
            }
        }
        
        
        /**
         * 获取编解码器权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getCodecPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getTetheringText()
            } else {
                KFPermissionConstants.getSdcardDialogTitle()
            }
        }
        
        
        /**
         * 获取附近设备权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getNearbyPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getNearbyText()
            } else {
                KFPermissionConstants.getWindowDialogContent()
            }
        }

        /**
         * 获取存储权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getMediaPermission(): String {
            // The doc comment here reads the same as the one on getStoragePermission, but the two
            // getters call different accessors in both branches. They can therefore return
            // different text.
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getMediaText()
            } else {
                KFPermissionConstants.getCalendarDialogContent()
            }
        }

        /**
         * 获取读取已安装应用列表权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getInstalledAppsPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getMicTripCheckDialogContent()
            } else {
                KFPermissionConstants.getMicTripCheckContent()
            }
        }

        /**
         * 获取应用列表权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getAppListPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getCameraDialogTitle()
            } else {
                KFPermissionConstants.getPhoneDialogContent()
            }
        }

        /**
         * 获取投屏权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getTetheringPermission(): String {
            // Both branches call an accessor with the same name, but on different holders. The
            // channel still decides which holder's text is returned.
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getSdcardWindowContent()
            } else {
                KFPermissionConstants.getSdcardWindowContent()
            }
        }

        /**
         * 获取NFC权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getNfcPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getNfcText()
            } else {
                KFPermissionConstants.getCallLogDialogContent()
            }
        }

        /**
         * 获取下载管理权限名称（仅HH渠道提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getDownloadPermission(): String {
            // This getter is unconditional, like getPhonePermission, so it returns the HH text
            // whatever the channel config says.
            return HHPermissionConstants.getDownloadText()
        }

        /**
         * 获取显示管理权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getDisplayPermission(): String {
          return if (isHhChannelEnabled()) {
                HHPermissionConstants.getLocationToggleOffDialogTitle()
            } else {
                KFPermissionConstants.getBatteryDialogContent()
            }
        }

        /**
         * 获取电话管理权限名称（仅HH渠道提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getTelephonyPermission(): String {
          // This getter also skips isHhChannelEnabled and always uses HHPermissionConstants, so it
          // returns the same source on the KF channel.
          return  HHPermissionConstants.getBackgroundLocationDialogTitle()
        }

        /**
         * This getter has no doc comment. It still switches between the two sources, using the
         * same channel-type-1 rule as the rest.
         */
        @ApiEntry
        @JvmStatic
        fun getWindowPermission(): String {
             return if (isHhChannelEnabled()) {
                HHPermissionConstants.getWindowText()
            } else {
                KFPermissionConstants.getSmsDialogContent()
            }
        }

        /**
         * 获取网络通信管理权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getNetworkPermission(): String {
           return if (isHhChannelEnabled()) {
                HHPermissionConstants.getLocationToggleNetOnlyCardContent()
            } else {
                KFPermissionConstants.getVpnDialogContent()
            }
        }

        /**
         * This getter has no doc comment. It uses the standard two-way branch: channel type 1
         * selects KF, and anything else, including a missing config, selects HH.
         */
        @ApiEntry
        @JvmStatic
        fun getNotificationPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getCodecText()
            } else {
                KFPermissionConstants.getNearbyDialogContent()
            }
        }

        /**
         * This getter has no doc comment. Its two branches call accessors of the same name on HH
         * and KF, so only the channel decides the text.
         */
        @ApiEntry
        @JvmStatic
        fun getLocationAlwaysPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getMicDialogTitle()
            } else {
                KFPermissionConstants.getMicDialogTitle()
            }
        }

        /**
         * 获取传感器权限名称（仅HH渠道提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getSensorPermission(): String {
           // This getter is unconditional. The config is never read here, so it works even when
           // BusinessApiManager reports no channel config.
           return HHPermissionConstants.getSensorText()
        }

        /**
         * 获取语音检索权限名称
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getSearchPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getSearchText()
            } else {
                KFPermissionConstants.getCameraDialogContent()
            }
        }

        /**
         * 获取电池权限名称（HH渠道和KF渠道都有提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getBatteryPermission(): String {
            // The doc comment says both channels provide text. That matches the code, which has
            // one accessor per branch, unlike the single-source getters.
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getBatteryText()
            } else {
                KFPermissionConstants.getLocToggleDialogContentNetOnly()
            }
        }

        /**
         * 获取无障碍权限名称（仅HH渠道提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getAccessibilityPermission(): String {
            // This getter has a single source: HHPermissionConstants is always used and the
            // channel type is ignored.
            return HHPermissionConstants.getAccessibilityText()
        }

        /**
         * 获取通话日志权限名称（HH渠道和KF渠道都有提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getCallLogPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getCallLogText()
            } else {
                KFPermissionConstants.getLocBackgroundCardContent()
            }
        }

        /**
         * 获取文件管理权限名称（HH渠道和KF渠道都有提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getFilePermission(): String {
            // This getter uses the two-way branch. Because the config is re-read here, a channel
            // switch made after an earlier getter call is picked up.
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getFileText()
            } else {
                KFPermissionConstants.getNfcDialogContent()
            }
        }

        /**
         * 获取悬浮窗管理权限名称（仅HH渠道提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getOverlayPermission(): String {
            // This is the last of the six unconditional getters, alongside phone, download,
            // telephony, sensor and accessibility. Each returns the HH text for every channel.
            return HHPermissionConstants.getOverlayText()
        }

        /**
         * 获取VIDEO管理权限名称（HH渠道和KF渠道都有提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getVideoPermission(): String {
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getLocationToggleGpsOnlyDialogTitle()
            } else {
                KFPermissionConstants.getBodySensorDialogContent()
            }
        }

        /**
         * 获取应用使用情况权限名称（HH渠道和KF渠道都有提供）
         * @return String
         */
        @ApiEntry
        @JvmStatic
        fun getPackageUsagePermission(): String {
            // The last getter follows the same rule. To change which channel gets which text,
            // change the accessor in the matching branch, or change isHhChannelEnabled to alter
            // the rule for every two-way getter at once.
            return if (isHhChannelEnabled()) {
                HHPermissionConstants.getLocationToggleGpsOnlyCardTitle()
            } else {
                KFPermissionConstants.getUsageStatsDialogContent()
            }
        }
    }
}
