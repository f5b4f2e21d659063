/*
 * Exposes the login module's public operations behind the ILoginFunctionApi interface by
 * delegating every call to one of three places. Actions that need a Context, such as logout,
 * preload, ticket validation, password checks and server requests, go to the shared static
 * externalFunction. Listener and callback registration goes to the static ListenerManager, and
 * clearLoginState resets the current country in CountryManager. The class keeps no per-instance
 * state, so any number of instances behave identically and share the same delegate.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.externalfunction.ExternalFunction;
import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

import spi.ServiceImpl;

/**
 * The spi ServiceImpl annotation marks this class as the implementation registered for
 * ILoginFunctionApi under that service mechanism.
 */
@ServiceImpl(ILoginFunctionApi.class)
public class LoginFunctionApi implements ILoginFunctionApi {

    /**
     * Shared by every instance and publicly reassignable; because each delegating method reads it
     * through getExternalFunction at call time, replacing it redirects all later calls, including
     * those made on instances created earlier.
     */
    public static IExternalFunction externalFunction = new ExternalFunction();

    /**
     * Single access point for the delegate; the forwarding methods call this rather than touching
     * the field, so every path sees the current value.
     */
    public static IExternalFunction getExternalFunction() {
        return externalFunction;
    }

    @Override
    public void setWanderListener(Context context, LoginListeners.WanderListener listener) {
        getExternalFunction().setWanderListener(context, listener);
    }

    @Override
    public void setPasswordVerify(Context context, String password, LoginListeners.PasswordVerifyListener listener) {
        getExternalFunction().setPasswordVerify(context, password, listener);
    }

    @Override
    public void addTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.addTokenListener(tokenListener);
    }

    @Override
    public void setLoadingViewListener(LoginListeners.LoadingViewListener listener) {
        ListenerManager.setLoadingViewListener(listener);
    }

    @Override
    public void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.removeTokenListener(tokenListener);
    }

    @Override
    public void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        ListenerManager.removeBizLoginListener(listener);
    }

    @Override
    public void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        ListenerManager.removeLoginOutListener(listener);
    }

    @Override
    public void logout(Context context) {
        getExternalFunction().logout(context);
    }

    @Override
    public void setCustomStateFragment(LoginListeners.CustomStateFragment fragment) {
        ListenerManager.setCustomStateFragment(fragment);
    }

    @Override
    public void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        ListenerManager.addBizLoginListener(listener);
    }

    @Override
    public void addLoginInterceptor(LoginListeners.LoginInterceptor interceptor) {
        // Unlike the add/remove listener pairs, the interceptor is handed to ListenerManager's
        // setter, and this class has no matching remove method for it.
        ListenerManager.setLoginInterceptor(interceptor);
    }

    @Override
    public void addLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.addLoginListener(loginListener);
    }

    @Override
    public void clearLoginState() {
        // Clearing login state here only resets the selected country to null; registered listeners
        // and the external delegate are left untouched.
        CountryManager.getInstance().setCurrentCountry(null);
    }

    @Override
    public void getOttToken(Context context, LoginListeners.OttListener<String> listener) {
        getExternalFunction().getOttToken(context, listener);
    }

    @Override
    public void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        ListenerManager.setWhatsAppListener(listener);
    }

    @Override
    public void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.addLoginJumpListener(loginJumpListener);
    }

    @Override
    public void setGetParamsListener(LoginListeners.GetParamsListener listener) {
        ListenerManager.setGetParamsListener(listener);
    }

    @Override
    public void removeLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.removeLoginListener(loginListener);
    }

    @Override
    public void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        ListenerManager.addLoginOutListener(listener);
    }

    @Override
    public void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener listener) {
        ListenerManager.setRefreshTicketInvalidListener(listener);
    }

    @Override
    public void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.removeLoginJumpListener(loginJumpListener);
    }

    @Override
    public void preload(Context context) {
        getExternalFunction().preload(context);
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        getExternalFunction().validateTicket(context, listener);
    }

    @Override
    public void passportRequest(final Context context, Map<String, Object> args, LoginListeners.PassportServerCallback callback) {
        getExternalFunction().passportRequest(context, args, callback);
    }

}
