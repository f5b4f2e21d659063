// Stand-in for the login SDK's server calls: there is no passport server, so each request is only
// logged and gets no answer; logout signs out locally (LoginOutManager).
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginLog;

import java.util.Map;

public class ExternalFunction implements IExternalFunction {

    @Override
    public void setWanderListener(Context context, LoginListeners.WanderListener listener) {
        LoginLog.log("setWanderListener: no passport server");
    }

    @Override
    public void setPasswordVerify(Context context, String password, LoginListeners.PasswordVerifyListener listener) {
        LoginLog.log("setPasswordVerify: no passport server");
    }

    @Override
    public void logout(Context context) {
        new LoginOutManager().logout(context);
    }

    @Override
    public void getOttToken(Context context, LoginListeners.OttListener<String> listener) {
        LoginLog.log("getOttToken: no passport server");
    }

    @Override
    public void preload(Context context) {
        LoginLog.log("preload: no passport server");
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        LoginLog.log("validateTicket: no passport server");
    }

    @Override
    public void passportRequest(Context context, Map<String, Object> args, LoginListeners.PassportServerCallback callback) {
        LoginLog.log("passportRequest " + args + ": no passport server");
    }
}
