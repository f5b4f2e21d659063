/*
 * Handles the result of a listen-card request. When errno is zero, it asks the listen controller
 * to start listening, then shows a toast for the card type and refreshes home on success.
 * Auto-grab and lucky-box cards share their messages, the realtime-destination card has its own,
 * and any other card type gets no toast.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.home.api.HomeUpdater
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import listen.ListenActions
import listen.ListenController

class ListenCardRequestCallback(private val cardType: Int) : NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        // A null response or a nonzero errno skips listening, and no toast is shown.
        if (response != null && response.errno == 0) {
            ListenController.instance().requestListen(object : ListenActions.Callback {
                override fun onSuccess() {
                    // Both card types report success with the same message.
                    if (cardType == HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code() ||
                        cardType == HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code()
                    ) {
                        ToastService.instance().showSuccess(R.string.hh_home_opened_already)
                    } else if (cardType == HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code()) {
                        ToastService.instance()
                            .showSuccess(R.string.hh_home_kf_home_v2_listen_card_close_on_the_way_order)
                    }

                    // Home is notified for every card type, including those that got no toast.
                    HomeUpdater.instance().notifyChanged()
                }

                // A failure leaves the home view unrefreshed, unlike onSuccess.
                override fun onFailure(errno: Int, errmsg: String?) {
                    if (cardType == HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code() ||
                        cardType == HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code()
                    ) {
                        ToastService.instance()
                            .showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)
                    } else if (cardType == HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code()) {
                        ToastService.instance()
                            .showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
                    }
                }
            }, true)
        }
    }

    /**
     * These messages match the listen-failure messages, so a network error and a failed listen
     * request look the same to the user.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        if (cardType == HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code() ||
            cardType == HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code()
        ) {
            ToastService.instance()
                .showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)
        } else if (cardType == HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code()) {
            ToastService.instance()
                .showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
        }
    }
}
