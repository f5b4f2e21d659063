// Stand-in for the login SDK's calls that need its passport server.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

public interface IExternalFunction {
    void setWanderListener(Context context, LoginListeners.WanderListener listener);

    void setPasswordVerify(Context context, String password, LoginListeners.PasswordVerifyListener listener);

    void logout(Context context);

    void getOttToken(Context context, LoginListeners.OttListener<String> listener);

    void preload(Context context);

    void validateTicket(Context context, LoginListeners.ValidateTicketListener listener);

    void passportRequest(Context context, Map<String, Object> args, LoginListeners.PassportServerCallback callback);
}
