/*
 * Declares what the host hands the recorder: its context, debug flag, activity and an optional
 * bundle of business managers. Every manager getter may return null, and AudioRecordBizHolder and
 * the delegate classes treat null as logged out, offline, not serving or a failing uploader. The
 * nested listener interfaces are the callbacks those managers accept through the holder's
 * ListenerManager.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * 录音服务配置：宿主提供的上下文与业务能力
 */
interface AudioRecordServiceConfig {

    val appContext: Context

    val isDebuggable: Boolean

    fun activity(): FragmentActivity?

    fun bizManagers(): AudioRecordBizManagers?

    interface AudioRecordBizManagers {

        // Supplies userId and token to AudioRecordBizHolder, which substitutes empty strings when
        // this is null.
        fun passportManager(): BizPassportManager?

        fun onlineStateManager(): BizOnlineStateManager?

        fun orderServingManager(): BizOrderServingManager?

        fun ttsService(): TtsService?

        fun audioUploader(): BizAudioUploader?

        interface BizPassportManager {
            // Read by BizPassportManagerDelegate, which answers false without a manager.
            fun isLogin(): Boolean

            fun userId(): String

            fun token(): String

            fun addLoginStateChangedListener(listener: LoginStateChangedListener)

            interface LoginStateChangedListener {
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        interface BizOnlineStateManager {
            fun isOnline(): Boolean

            fun isOnlineCached(): Boolean

            /**
             * Called through BizOnlineStateManagerDelegate, which skips it when the host has no
             * manager.
             */
            fun handleMicPermissionDenied()

            fun addOnlineStateChangedListener(listener: OnlineStateChangedListener)

            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        interface BizOrderServingManager {
            fun isServing(): Boolean

            fun servingOrder(): BizOrder?

            fun addOrderOrStateChangedListener(listener: OrderOrStateChangedListener)

            interface OrderOrStateChangedListener {
                fun onOrderOrServiceStateChanged(order: BizOrder)
            }

            interface TravelServingStateChangedListener

            interface BizOrder {
                /**
                 * AudioRecordBizHolder.getOrderId returns this for the serving order, or an empty
                 * string when none.
                 */
                fun getOrderId(): String

                fun getProductId(): String?

                fun isCompleted(): Boolean

                fun isValid(): Boolean
            }
        }

        interface TtsService {
            interface TtsListener
        }

        interface BizViewService {
            interface BizDialog {
                /**
                 * Returned by BizViewServiceDelegate's tip dialogs so callers can close them
                 * without knowing the dialog class.
                 */
                fun dismiss()
            }
        }

        interface BizAudioUploader {
            /**
             * When the host has no uploader, AudioRecordBizHolder substitutes one that calls
             * onFailure at once.
             */
            fun upload(url: String, params: Map<String, Any>, callback: AudioUploadCallback)

            interface AudioUploadCallback {
                fun onSuccess(response: UploadResponse)

                fun onFailure()
            }

            interface UploadResponse {
                fun getErrno(): Int

                fun getErrmsg(): String?

                fun getRetry(): Int
            }
        }
    }
}
