/*
 * Implements ILoginConfigApi as static pass-through setters. Network values go to
 * LoginNetConstants, delegates to ListenerManager, omega parameters to LoginOmegaUtil, and every
 * other option to LoginPreferredConfig. Two setters filter input first: they drop an empty default
 * phone and a null omega map. The deprecated setButtonStyle maps the button-type constants
 * declared here onto style resources and feeds them to setLoginScene. The static setTextAdapter
 * offers an option the interface lacks.
 */
package com.didi.unifylogin.api;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.StringUtil;
import com.didi.unifylogin.base.net.LoginNetConstants;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;

import java.util.List;
import java.util.Map;

import spi.ServiceProvider;

/**
 * Registered as the ILoginConfigApi implementation through the spi ServiceProvider annotation.
 */
@ServiceProvider(value = ILoginConfigApi.class)
public class LoginConfigApi implements ILoginConfigApi {

    /**
     * Button-type codes accepted by setButtonStyle. GRAY_BUTTON has no case of its own and takes
     * the default style.
     */
    public final static int GRAY_BUTTON = 0;
    public final static int ORANGE_BUTTON = 1;
    public final static int ORANGE_GRADUAL_BUTTON = 2;
    public final static int ONE_KEY_PURPLR_BUTTON = 3;
    public final static int ONE_KEY_PINK_BUTTON = 4;


    @Override
    public void setAppKey(String token) {
        // LoginNetConstants keeps the value as the app key, even though the parameter is called
        // token.
        LoginNetConstants.setAppKey(token);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        LoginNetConstants.setBaseUrl(baseUrl);
    }

    @Override
    public void setLoginScene(int loginState) {
        // The interface calls this value loginScene; setButtonStyle passes a style resource id
        // here.
        LoginPreferredConfig.setLoginScene(loginState);
    }

    @Override
    public void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermission) {
        ListenerManager.setGuidePermissionsDelegate(guidePermission);
    }

    @Override
    public void setCountryWhitelist(List<String> countryWhitelist) {
        LoginPreferredConfig.setCountryWhitelist(countryWhitelist);
    }

    @Override
    public void setOneKeyEnabled(boolean needOnekeyLogin) {
        LoginPreferredConfig.setOneKeyEnabled(needOnekeyLogin);
    }

    @Override
    public void setGuestEnabled(boolean showGuest) {
        LoginPreferredConfig.setGuestEnabled(showGuest);
    }

    @Override
    public void setPrivacyEnabled(boolean privacyTips) {
        LoginPreferredConfig.setPrivacyEnabled(privacyTips);
    }

    @Override
    public void setPermissionCheckEnabled(boolean needCheckPermission) {
        LoginPreferredConfig.setPermissionCheckEnabled(needCheckPermission);
    }

    @Override
    public void setFaceEnabled(boolean faceEnabled) {
        LoginPreferredConfig.setFaceEnabled(faceEnabled);
    }

    @Override
    public void setEnvironment(String serverType) {
        LoginNetConstants.setEnvironment(serverType);
    }

    @Override
    public void setSmsLoginEnabled(boolean smsLoginEnabled) {
        LoginPreferredConfig.setSmsLoginEnabled(smsLoginEnabled);
    }

    @Override
    public void setDefaultPhone(String phoneStr) {
        // An empty phone returns early without touching LoginPreferredConfig.
        if (StringUtil.isEmpty(phoneStr)) {
            return;
        }
        LoginPreferredConfig.setDefaultPhone(phoneStr);
    }

    @Override
    public void setCountryCode(String countryCode) {
        LoginPreferredConfig.setCountryCode(countryCode);
    }

    @Override
    public void setAutoLoginEnabled(boolean enabled) {
        LoginPreferredConfig.setAutoLoginEnabled(enabled);
    }

    @Override
    public void setPreferredValue(String key, int value) {
        LoginPreferredConfig.setPreferredValue(key, value);
    }

    @Override
    public void setLaws(List<ILoginConfigApi.Law> laws) {
        LoginPreferredConfig.setLaws(laws);
    }

    @Override
    public void setEmailLoginEnabled(boolean emailLoginEnabled) {
        LoginPreferredConfig.setEmailLoginEnabled(emailLoginEnabled);
    }

    @Override
    public void setOmegaParams(Map<String, Object> omegaParams) {
        // A null map is dropped before it reaches LoginOmegaUtil. This path calls setOmegaParams,
        // while LoginActionApi.openVerifyCode calls addParams.
        if (omegaParams != null) {
            LoginOmegaUtil.setOmegaParams(omegaParams);
        }
    }

    @Override
    public void setThirdPartyEnabled(boolean needThirdPart) {
        LoginPreferredConfig.setThirdPartyEnabled(needThirdPart);
    }

    @Override
    public void setWebViewEnabled(boolean enabledLoginEntry) {
        LoginPreferredConfig.setWebViewEnabled(enabledLoginEntry);
    }

    @Override
    public void setNewDialogStyleEnabled(boolean enabled) {
        LoginPreferredConfig.setNewDialogStyleEnabled(enabled);
    }
    
    @Override
    public void setMfaEnabled(boolean mfaEnabled) {
        LoginPreferredConfig.setMfaEnabled(mfaEnabled);
    }

    @Override
    public void setLogEnabled(boolean openLog) {
        LoginPreferredConfig.setLogEnabled(openLog);
    }

    @Override
    public void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        // Delegates go to ListenerManager, the same holder LoginActionApi uses for its screen
        // listeners.
        ListenerManager.setLoginBaseActivityDelegate(loginBaseActivityDelegate);
    }

    @Override
    public void setScreenOrientation(int orientation){
        LoginPreferredConfig.setScreenOrientation(orientation);
    }

    /**
     * Static and not part of ILoginConfigApi, so it is called on this class directly rather than
     * through the interface.
     */
    public static void setTextAdapter(LoginTextAdapter loginTextAdapter) {
        LoginPreferredConfig.setTextAdapter(loginTextAdapter);
    }

    /**
     * 已弃用
     * 按按钮类型设置对应的登录样式，建议使用setLoginScene
     *
     * @param buttonType 0灰色；1橙色；2渐变橙色；3深紫色; 4：粉色
     */
    @Override
    public void setButtonStyle(int buttonType) {
        // Negative codes are ignored and leave the scene unchanged, while 0 and any code above 4
        // fall to the default case. For example, 2 selects LoginStyleGeradualOrange, 7 selects
        // OneLoginStyle, and -1 does nothing.
        if (buttonType > -1) {
            switch (buttonType) {
                case ORANGE_BUTTON:
                    setLoginScene(R.style.LoginStyleOrange);
                    break;

                case ORANGE_GRADUAL_BUTTON:
                    setLoginScene(R.style.LoginStyleGeradualOrange);
                    break;

                case ONE_KEY_PURPLR_BUTTON:
                    setLoginScene(R.style.DOneKeyLoginStyle);
                    break;

                case ONE_KEY_PINK_BUTTON:
                    setLoginScene(R.style.POneKeyLoginStyle);
                    break;

                default:
                    setLoginScene(R.style.OneLoginStyle);
                    break;
            }
        }
    }
}
