// Stand-in for the login SDK's listener types: the host hands them to the SDK, which keeps them.
package com.didi.unifylogin.listener;

public interface LoginListeners {
    interface BizLoginListener {
    }

    interface CancelAccFinishListener {
    }

    interface CustomStateFragment {
    }

    interface ExtraInfoListener {
    }

    interface FaceListener {
    }

    interface GetParamsListener {
    }

    interface GlobalizationListener {
    }

    interface GuidePermissionsDelegate {
    }

    interface LoadingViewListener {
    }

    interface LocationListener {
    }

    interface LoginBaseActivityDelegate {
    }

    interface LoginInterceptor {
    }

    interface LoginJumpListener {
    }

    interface LoginListener {
    }

    interface LoginOutListener {
    }

    interface ModifyEmailListener {
    }

    interface ModifyPasswordListener {
    }

    interface MultiFactorListener {
    }

    interface PassportServerCallback {
    }

    interface PasswordVerifyListener {
    }

    interface PrivacyListener {
    }

    interface RefreshTicketInvalidListener {
    }

    interface SetCellListener {
    }

    interface TokenListener {
    }

    interface ValidateTicketListener {
    }

    interface VerifyCodeListener {
    }

    interface WanderListener {
    }

    interface WebViewListener {
    }

    interface WhatsAppListener {
    }

    interface OttListener<T> {
    }
}
