/*
 * Implements ILoginActionApi by starting the module's activities with explicit Intents and storing
 * each caller's listener in the static ListenerManager rather than in the Intent. Screens that
 * need input receive it as Intent extras (scene, session id, page state), or, for the phone
 * number, through LoginThirdApi. openSetPhone and startBizLogin first ask OneLoginFacade's store
 * api whether the user is logged in, and open the login screen if not.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.MultiFactorAuthActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.externalfunction.LoginOutManager;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import java.util.Map;

import spi.ServiceProvider;

/**
 * Registered as the ILoginActionApi implementation through the spi ServiceProvider annotation.
 */
@ServiceProvider(value = ILoginActionApi.class)
public class LoginActionApi implements ILoginActionApi {
    @Override
    public void openThirdPartySet(@NonNull Context context) {
        startTargetActivity(context, ThirdPartySetActivity.class);
    }

    @Override
    public void openModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        // The listener is stored after the start request. Cancel account, set phone, set email and
        // multi-factor follow the same order.
        startTargetActivity(context, SetPwdActivity.class);
        ListenerManager.setModifyPasswordListener(modifyPasswordListener);
    }

    @Override
    public void logout(Context context) {
        // A new LoginOutManager is created on each call and does the logout work.
        new LoginOutManager().logout(context);
    }


    @Override
    public void openOneLoginForResult(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, OneLoginActivity.class);
        // No new-task flag is needed because an Activity starts it; the result comes back to that
        // activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startOneLoginForFragmentResult(@NonNull Fragment fragment, int requestCode) {
        // The fragment must be attached, since its host activity supplies the Intent's package;
        // the result goes to the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), OneLoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openMultiFactorAuth(@NonNull Context context, int scene, String verifySessionId, LoginListeners.MultiFactorListener multiFactorListener) {
        Intent i = new Intent(context, MultiFactorAuthActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Scene and session id travel as extras under these two keys.
        i.putExtra("mfa_scene", scene);
        i.putExtra("verify_session_id", verifySessionId);
        context.startActivity(i);
        ListenerManager.setMultiFactorListener(multiFactorListener);
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
     * context such as the application context. Without the flag, startActivity can throw; several
     * openers repeat this check inline.
     */
    public final void startTargetActivity(Context context, Class<?> activity) {
        Intent i = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public void openOneLogin(@NonNull Context context) {
        startTargetActivity(context, OneLoginActivity.class);
    }

    @Override
    public void openVerifyCode(@NonNull Context context, String phone, Map<String, Object> omegaParams, LoginListeners.VerifyCodeListener verifyCodeListener) {
        // Unlike the other openers, the listener, the phone and the omega parameters are all
        // stored before startActivity.
        ListenerManager.setVerifyCodeListener(verifyCodeListener);
        LoginThirdApi.setPhone(phone);
        Intent i = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LoginOmegaUtil.addParams(omegaParams);
        context.startActivity(i);
    }

    @Override
    public void openCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        startTargetActivity(context, CancelActivity.class);
        ListenerManager.setCancelAccFinishListener(cancelAccFinishListener);
    }

    @Override
    public void openSetPhone(@NonNull Context context, LoginListeners.SetCellListener setCellListener) {
        // When the user is logged out, the login screen opens instead and setCellListener is not
        // registered.
        if (!OneLoginFacade.getStoreApi().isLogin()){
            OneLoginFacade.getActionApi().openOneLogin(context);
            return;
        }
        startTargetActivity(context, SetPhoneActivity.class);
        ListenerManager.setSetCellListener(setCellListener);
    }

    @Override
    public void startBizLogin(Context context, int bizId) {
        LoginLog.log("startBizLogin bizId:" + bizId);
        // The bizId is stored before any check, so it is recorded even when no screen opens.
        LoginStore.getInstance().setBizId(bizId);
        if (!OneLoginFacade.getStoreApi().isLogin()) { // not logged in
            LoginLog.log("startBizLogin login activity");
            startTargetActivity(context, OneLoginActivity.class);
            return;
        }

        // Reached only when the user is logged in. An authorized user gets no screen at all; an
        // unauthorized one gets BizAuthorActivity. For example, a logged-in user without auth for
        // bizId 5 sees BizAuthorActivity, while a logged-out user sees only OneLoginActivity.
        if (!OneLoginFacade.getStoreApi().isBizAuthorized(bizId)) {// no bizId auth
            LoginLog.log("startBizLogin BizAuthor activity");
            startTargetActivity(context, BizAuthorActivity.class);
        }
    }

    @Override
    public void openSetEmail(@NonNull Context context, LoginListeners.ModifyEmailListener setEmailListener) {
        Intent i = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
        ListenerManager.setModifyEmailListener(setEmailListener);
    }

    @Override
    public void openOneLoginWithState(@NonNull Context context, int scene) {
        Intent i = new Intent(context, OneLoginActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The scene goes under LoginState.LOGIN_PAGE_STATE and selects the page state the login
        // screen starts in.
        i.putExtra(LoginState.LOGIN_PAGE_STATE, scene);
        context.startActivity(i);
    }
}
