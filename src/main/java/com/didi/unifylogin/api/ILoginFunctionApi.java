/*
 * Declares how a host registers callbacks with the login module and clears its local login state.
 * Login, business login, token, jump and logout listeners come in add/remove pairs. The
 * interceptor can only be added. The loading view, parameter, custom state fragment,
 * ticket-invalid and one other callback are installed through set-style methods.
 */
package com.didi.unifylogin.api;

import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.LoginListeners;

/**
 * Also carries the methods of IExternalFunction.
 */
public interface ILoginFunctionApi extends IExternalFunction {

    void addLoginListener(LoginListeners.LoginListener loginListener);

    void removeLoginListener(LoginListeners.LoginListener loginListener);

    void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    /**
     * add token listener
     */
    void addTokenListener(LoginListeners.TokenListener tokenListener);

    /**
     * 设置登录跳转的 listener
     */
    void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    /**
     * Counterpart of addLoginJumpListener; pair each add with this call to stop jump callbacks.
     */
    void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    /**
     * 设置登录拦截器
     */
    void addLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor);

    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener);

    void removeTokenListener(LoginListeners.TokenListener tokenListener);

    /**
     * 获取宿主业务参数
     */
    void setGetParamsListener(LoginListeners.GetParamsListener listener);

    /**
     * 设置当前状态界面
     */
    void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment);

    /**
     * 清除本地Login状态
     */
    void clearLoginState();

    void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    /**
     * The listener when ticket is invalid
     */
    void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener);
}
