/*
 * Declares the entry points that open the login module's screens: login, verification code,
 * multi-factor checks, password, phone, email, third-party settings, account cancellation and
 * business authorization. Most calls take a Context plus an optional listener that reports the
 * screen's outcome. The two deprecated calls instead return their result through onActivityResult
 * under the caller's request code. LoginActionApi, shown below, is registered as its
 * implementation.
 */
package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Callers reach an implementation through OneLoginFacade.getActionApi(), as LoginActionApi itself
 * does when it redirects to the login screen.
 */
public interface ILoginActionApi {
    /**
     * 打开第三方设置页面
     */
    void openThirdPartySet(@NonNull Context context);

    /**
     * 打开设置密码页面
     */
    void openModifyPassword(@NonNull Context context, LoginListeners.ModifyPasswordListener modifyPasswordListener);

    /**
     * 退出登录
     */
    void logout(Context context);

    /**
     * 通过onActivityResult 获取登录结果
     * 仅限于activity使用
     */
    @Deprecated
    void openOneLoginForResult(@NonNull Activity activity, int requestCode);

    /**
     * 二次校验启动入口
     * @param scene 二次验证场景
     */
    void openMultiFactorAuth(@NonNull Context context, int scene, String verifySessionId, LoginListeners.MultiFactorListener multiFactorListener);

    /**
     * 启动登录页面
     */
    void openOneLogin(@NonNull Context context);

    /**
     * 打开验证码页面
     */
    void openVerifyCode(@NonNull Context context, String phone, Map<String, Object> map, LoginListeners.VerifyCodeListener verifyCodeListener);

    /**
     * 打开注销页面
     */
    void openCancelAccount(@NonNull Context context, LoginListeners.CancelAccFinishListener cancelAccFinishListener);

    /**
     * 打开设置手机页面，如果未登录，会打开登录页面
     */
    void openSetPhone(@NonNull Context context, LoginListeners.SetCellListener setCellListener);

    /**
     * 业务授权入口， 调用后执行登录 + 业务授权
     * @param bizId 业务id
     * @param context context
     */
    void startBizLogin(Context context, int bizId);

    /**
     * 打开设置邮箱页面
     */
    void openSetEmail(@NonNull Context context, LoginListeners.ModifyEmailListener setEmailListener);

    /**
     * 以指定的页面状态启动登录页面
     */
    void openOneLoginWithState(@NonNull Context context, int scene);

    /**
     * 只限fragment调用使用
     * 封装startActivityForResult方法
     */
    @Deprecated
    void startOneLoginForFragmentResult(@NonNull Fragment fragment, int requestCode);
}
