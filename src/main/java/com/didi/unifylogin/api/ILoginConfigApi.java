/*
 * Declares the setters a host app uses to configure the login module before its screens open: app
 * key, base URL and environment, feature switches, default phone and country code, displayed
 * terms, omega parameters, delegates and screen orientation. LoginConfigApi implements each one by
 * forwarding to static holders, so the values live there rather than in the api object.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

public interface ILoginConfigApi {
    /**
     * The argument is named token, but it is passed on as the app key for network requests.
     */
    void setAppKey(String token);

    void setBaseUrl(String baseUrl);

    /**
     * 配置登录场景
     */
    void setLoginScene(int loginScene);

    /**
     * 设置权限引导的代理
     */
    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate);

    /**
     * 设置国家白名单
     */
    void setCountryWhitelist(List<String> countryWhitelist);

    /**
     * app自主打开或关闭快捷登录
     */
    void setOneKeyEnabled(boolean enable);

    /**
     * 设置是否展示游客
     */
    void setGuestEnabled(boolean enable);

    /**
     * 设置登录页面隐私政策是否展示
     */
    void setPrivacyEnabled(boolean enable);

    /**
     * 设置是否检查权限
     */
    void setPermissionCheckEnabled(boolean enable);

    /**
     * 是否启动face人脸识别
     */
    void setFaceEnabled(boolean enable);

    /**
     * 登录环境接口
     */
    void setEnvironment(String env);

    /**
     * 是否支持短信验证码验证
     */
    void setSmsLoginEnabled(boolean enabled);

    /**
     * 设置手机号默认值
     */
    void setDefaultPhone(String phone);

    /**
     * 设置登录启动国家码
     */
    void setCountryCode(String countryCode);

    /**
     * 是否开启自动登录
     */
    void setAutoLoginEnabled(boolean enabled);

    /**
     * Stores an int preference under a caller-chosen key.
     */
    void setPreferredValue(String key, int value);

    /**
     * 设置登录页展示的条款
     */
    void setLaws(List<Law> laws);

    /**
     * 是否开启邮箱登录
     */
    void setEmailLoginEnabled(boolean enabled);

    /**
     * The implementation ignores a null map.
     */
    void setOmegaParams(Map<String, Object> omegaParams);

    /**
     * 是否显示三方登录入口
     * @param enabled true:显示 false:不显示
     */
    void setThirdPartyEnabled(boolean enabled);

    /**
     * 是否展示webView登录
     */
    void setWebViewEnabled(boolean enabledLoginEntry);

    void setNewDialogStyleEnabled(boolean enabled);

    /**
     * 是否开启登录的Log
     */
    void setLogEnabled(boolean enabled);

    /**
     * 是否开启二次认证
     */
    void setMfaEnabled(boolean enabled);

    /**
     * 设置登录页面基类的代理
     */
    void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate);

    /**
     * 设置登录界面的屏幕方向
     */
    void setScreenOrientation(int orientation);

    /**
     * 按按钮类型设置登录样式
     */
    @Deprecated
    void setButtonStyle(int buttonType);

    /**
     * One clause of the terms shown on the login page: its visible text, the colour it is drawn in
     * and the link it points to.
     */
    class Law {
        @NonNull
        public String text;

        @ColorInt
        public int color;

        @NonNull
        public String link;

        /**
         * Performs no checks, so prefer create when text or link may be missing.
         */
        public Law(@NonNull String text, @ColorInt int color, @NonNull String link) {
            this.text = text;
            this.color = color;
            this.link = link;
        }

        /**
         * Returns null when text or link is null or empty, because TextUtils.isEmpty covers both
         * cases. Callers building the list for setLaws must therefore skip null results; for
         * example, a null link gives null whatever the text.
         */
        @Nullable
        public static Law create(String text, @ColorInt int color, String link) {
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(link)) {
                return new Law(text, color, link);
            }
            return null;
        }

        @NonNull
        public String getLink() {
            return link;
        }

        @NonNull
        public String getText() {
            return text;
        }

        @ColorInt
        public int getColor() {
            return color;
        }
    }
}
