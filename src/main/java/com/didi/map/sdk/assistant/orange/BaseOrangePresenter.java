/*
 * Serves as the abstract base for voice-assistant presenters, wiring a page into the speech stack.
 * onCreate takes callbacks, speech config and a container from Params and builds a permission
 * checker and voice view. It then either lets the subclass set up the assistant and reports the
 * voice-permission state, or sets status 400 when the assistant is not allowed. The setting
 * broadcast receiver and the EventBus subscription are registered in onCreate and removed in
 * onDestroy, so those calls must be paired. Status changes flow through changeStatus to the host
 * and the page callback. The resolve methods turn ConfigChecker states into an exeStatus of 0, 1
 * or 2.
 */
package com.didi.map.sdk.assistant.orange;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.setting.sdk.SettingConfig;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.ConfigChecker;
import config.ConfigHelper;
import u5.LogHelper2;
import p5.PermissionChecker2;
import permission.PermissionManager;
import permission.PermissionRequest;
import app.session.AssistantAccountEvent;
import speech.SessionInfo;
import speech.SpeechConfig;
import user.UserManager;
import voiceview.VoiceView;

public abstract class BaseOrangePresenter implements PresenterContract {
    public static final String CLIENT_NAME_DOLPHIN = "DolphinClient";
    public static final String CLIENT_NAME_OLDMAN_CLIENT = "OldManClient";
    public static final String CLIENT_NAME_DRIVER = "DriverClient";
    public static final String CLIENT_NAME_CRUISE = "TaxiDidiClient";
    public static final String CLIENT_NAME_DIDI_CLIENT = "DidiClient";

    /**
     * Starts at -1 until the first changeStatus call; canResumeAssistant lets -1 through and
     * refuses 200, 300, 400 and 500.
     */
    public int status = -1;
    /**
     * Held weakly so the presenter does not keep the fragment reachable; it stays null when no
     * fragment is passed, and getFragment then returns null.
     */
    public WeakReference<Fragment> fragmentRef;
    public Context context;
    public VoiceView voiceView;
    /**
     * This class only reads the flag, in isInitialized, in log and in the download callback of
     * onCreate; nothing shown here sets it to true.
     */
    public boolean isInit = false;
    public boolean isPaused = false;
    public boolean isHidden = false;
    public String pageName;
    /**
     * Bound to the main looper; onDestroy drops every pending callback and message posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * changeStatus forwards to this host only when it is non-null; attachHost notifies a host but
     * does not store it here.
     */
    public PresenterHost host;

    public PermissionChecker2 permissionChecker;
    public PageCallback pageCallback;
    public SpeechConfig speechConfig;
    public ViewGroup contentContainer;

    /**
     * Delegates with a null fragment, so fragmentRef stays null.
     */
    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    public BaseOrangePresenter(Context context, String pageName, @Nullable Fragment fragment) {
        // Runs before any other field is set, so the state appended by log shows isInit=false and
        // status -1.
        log("*****init start**** fragment=" + fragment);
        this.context = context;
        this.pageName = pageName;
        if (fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }
        log("*****init end****");
    }

    public boolean isSettingDisabled() {
        return SettingConfig.isDisabled();
    }

    @CallSuper
    @Override
    public void onCreate(Params params) {
        log("onCreate params=" + params);
        // A null Params returns early, leaving voiceView, permissionChecker and the callbacks null
        // and registering neither the receiver nor EventBus.
        if (params == null) {
            log("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        permissionChecker = new PermissionChecker2(context);
        voiceView = new VoiceView();
        pageCallback = params.getPageCallback();
        speechConfig = params.getSpeechConfig();
        contentContainer = params.getContentContainer();

        // When allowed, the subclass initialises first and the permission state is reported after.
        // If permission is missing, false is reported and a resource download starts whose
        // completion asks for voice permission.
        if (isAllowVoiceAssist(context)) {
            initVoiceAssistant();
            if (PermissionManager.getInstance(context).checkPermission(context)) {
                onVoicePermissionChanged(true);
            } else {
                onVoicePermissionChanged(false);
                VoiceManager.getInstance().downloadResource(context, new Runnable() {
                    @Override
                    public void run() {
                        // The download callback can fire before the presenter is initialised, so
                        // the permission prompt is shown only once isInit is true.
                        if (!isInit) {
                            log("download ok but isInit is false");
                            return;
                        }
                        PermissionManager.getInstance(context).requestVoicePermission();
                    }
                });
            }
        } else {
            // 400 marks the not-allowed path and is also one of the states canResumeAssistant
            // refuses.
            changeStatus(400);
        }

        // This action string must match the one settingReceiver checks, or every broadcast is
        // ignored.
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver, new IntentFilter("android.intent.action.SettingDirectionReceiver"));
        // EventBus throws when the same subscriber registers twice, so the isRegistered check
        // keeps a repeated onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public abstract void initVoiceAssistant();

    public int getPriority() {
        return 1;
    }

    @CallSuper
    @Override
    public void onShow() {
        log("onShow");
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Used by attachKeyboardView as the layout gravity of the float view inside the content frame.
     */
    public int getGravity() {
        return Gravity.TOP;
    }

    /**
     * Overriding this changes both the onCreate branch and how settingReceiver reacts to the
     * voice_assist tag.
     */
    public boolean isAllowVoiceAssist(Context context) {
        return true;
    }

    /**
     * Factory hook for attachKeyboardView; the Bundle is passed through unchanged.
     */
    public FloatOrangeView createFloatView(Bundle args) {
        return new FloatOrangeView(context, args);
    }

    @Override
    public boolean attachKeyboardView(Bundle args) {
        // Returns false unless the context is an activity that is neither finishing nor destroyed
        // and whose android.R.id.content view exists. Otherwise it adds a fresh full-width,
        // wrap-height float view.
        if (!(context instanceof Activity)) {
            log("attachKeyboardView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            log("attachKeyboardView for mContext is activity is finished");
            return false;
        }
        View rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null) {
            log("attachKeyboardView for rootView is null");
            return false;
        }
        ViewGroup contentView = (ViewGroup) rootView.findViewById(android.R.id.content);
        if (contentView == null) {
            log("attachKeyboardView for contentView  is null");
            return false;
        }
        // drop a float view left over from an earlier attach
        View oldView = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        if (oldView != null) {
            log("attachKeyboardView has already attach");
            contentView.removeView(oldView);
        }
        // The view is added invisible, and nothing in this method makes it visible.
        FloatOrangeView floatView = createFloatView(args);
        floatView.setVisibility(View.INVISIBLE);
        // The fixed id lets the next call find and remove this view, so each content view holds at
        // most one.
        floatView.setId(R.id.ddvoice_orange_icon_on_keyboard_id);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = getGravity();
        contentView.addView(floatView, layoutParams);
        // Only KeyboardPresenter instances hand the new float view to attachHost as their host.
        if (this instanceof KeyboardPresenter) {
            attachHost(floatView);
        }
        return true;
    }

    @CallSuper
    @Override
    public void onHide() {
        log("onHide");
    }

    /**
     * Stores the value first, then pushes it to the host and the page callback, each only if
     * present.
     */
    public void changeStatus(int status) {
        log("setStatus status=" + status);
        this.status = status;
        if (host != null) {
            host.setStatus(status);
        }
        if (pageCallback != null) {
            pageCallback.onStatusChanged(status);
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        log("onDestroy");
        // Clearing the handler first stops queued work from running against a torn-down presenter;
        // the EventBus check makes a repeated onDestroy harmless for that unregister.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @CallSuper
    @Override
    public void onPause() {
        log("onPause");
    }

    @CallSuper
    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public boolean isInitialized() {
        return isInit;
    }

    @Nullable
    public Fragment getFragment() {
        if (null != fragmentRef) {
            return fragmentRef.get();
        }
        return null;
    }

    @CallSuper
    @Override
    public void attachHost(PresenterHost host) {
        // A null host is ignored.
        if (null != host) {
            host.onPresenterAttached(this);
        }
    }

    /**
     * Appends a snapshot of isInit, isHidden, isPaused, pageName, status and the instance to every
     * message; logWarning sends the message bare.
     */
    public void log(String msg) {
        LogHelper2.getLogger().
                log(getLogTag(),
                        msg + " isInit=" + isInit
                                + " isHide=" + isHidden
                                + " isPaused=" + isPaused
                                + "mCurrentPageName=" + pageName
                                + " mCurrentState" + status
                                + " this is " + BaseOrangePresenter.this);
    }

    public void logWarning(String msg) {
        LogHelper2.getLogger().
                log(getLogTag(), msg);
    }

    public abstract String getPageId();


    public abstract String getLogTag();


    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Without a page callback there is nothing to notify, so results are dropped.
        if (pageCallback == null) {
            return;
        }
        // Only request code 1004 is handled, and only its first permission is checked. A denied
        // RECORD_AUDIO calls onRecordAudioDenied; a grant does nothing here.
        if (requestCode == 1004 && permissions.length > 0) {
            String permission = permissions[0];
            if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permission)) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    pageCallback.onRecordAudioDenied();
                }
            }
        }
    }

    /**
     * The empty default makes sendPermissionRequest fall back to the user's product id.
     */
    public String getProductId() {
        return "";
    }

    /**
     * The empty default makes sendPermissionRequest fall back to the user's acc key.
     */
    public String getAccKey() {
        return "";
    }

    @Override
    public void stopVoiceAssist() {
        VoiceManager.getInstance().cancel(2);
    }

    @Subscribe
    public void onAssistantAccountEvent(AssistantAccountEvent event) {
        // Any non-null event triggers onAccountChanged; its contents are not read.
        if (event != null) {
            onAccountChanged();
        }
    }

    public abstract void onAccountChanged();

    @CallSuper
    public void onVoicePermissionChanged(boolean ok) {
        sendPermissionRequest();
    }

    public void sendPermissionRequest() {
        PermissionRequest request = new PermissionRequest();
        request.requestType = "2";
        // An empty override falls back to UserManager, with concatenation turning the value into a
        // string; a user product id of 7 gives "7".
        request.productId = TextUtils.isEmpty(getProductId()) ? "" + UserManager.getInstance().getUserInfo().getProductId() : getProductId();
        request.accKey = TextUtils.isEmpty(getAccKey()) ? UserManager.getInstance().getUserInfo().getAccKey() : getAccKey();
        PermissionManager.getInstance(context).sendRequest(request);
    }

    public RpcPoiBaseInfo poiBaseInfo;
    public RpcPoiBaseInfo lastPoiBaseInfo;
    public SessionInfo sessionInfo;

    /**
     * Ignores null input, other actions, empty tags and tags other than voice_assist. It re-checks
     * isAllowVoiceAssist against the presenter's context, not the broadcast's.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                log("can not receive mapsetting");
                return;
            }
            String action = intent.getAction();
            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", action)) {
                return;
            }
            String name = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if ("voice_assist".equals(name)) {
                boolean isAllowVoiceAssist = isAllowVoiceAssist(BaseOrangePresenter.this.context);
                log("setting config changed isAllowVoiceAssist=" + isAllowVoiceAssist);
                if (isAllowVoiceAssist) {
                    onVoiceAllowed();
                } else {
                    onVoiceDisallowed();
                }
            }
        }
    };

    public abstract void onVoiceDisallowed();

    public abstract void onVoiceAllowed();

    /**
     * Returns true for any status outside 200, 300, 400 and 500, including the initial -1.
     */
    public boolean canResumeAssistant() {
        log("canResumeAssistant");
        if (status == 400 || status == 200
                || status == 300 || status == 500) {
            logWarning("can not resume assistant for current state is " + status);
            return false;
        }
        return true;
    }

    public Latlng getLatLng() {
        // Returns null when no page callback is set.
        if (pageCallback != null) {
            return pageCallback.getLatLng();
        }
        return null;
    }

    public void resolvePoiExecStatus(ActionExecResult result) {
        // Unknown (-1) voice or nav state gives 2; equal states give 1; otherwise isPoiOn picks 0
        // or 2. With voice 3 and nav 5 and isPoiOn true, the result is 0.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getVoiceState();
        int navConfig = configChecker.getNavState();
        if (voiceConfig != -1 && navConfig != -1) {
            if (voiceConfig == navConfig) {
                result.exeStatus = 1;
            } else {
                if (configChecker.isPoiOn()) {
                    result.exeStatus = 0;
                } else {
                    result.exeStatus = 2;
                }
            }
        } else {
            result.exeStatus = 2;
        }
    }

    public void resolveNavExecStatus(ActionExecResult result) {
        // Reads the map state: -1 gives 2, 0 gives 1, and any other value defers to isNavOn for 0
        // or 2.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getMapState();
        if (voiceConfig == -1) {
            result.exeStatus = 2;
        } else {
            if (voiceConfig == 0) {
                result.exeStatus = 1;
            } else {
                if (configChecker.isNavOn()) {
                    result.exeStatus = 0;
                } else {
                    result.exeStatus = 2;
                }
            }
        }
    }

    public void resolveMapExecStatus(ActionExecResult result) {
        // Same shape as the nav case on the map state, with isMapOn deciding between 0 and 2.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getMapState();
        if (voiceConfig == -1) {
            result.exeStatus = 2;
        } else if (voiceConfig == 0) {
            result.exeStatus = 1;
        } else {
            if (configChecker.isMapOn()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void resolveTtsExecStatus(ActionExecResult result) {
        // Reads the voice state: -1 gives 2, 0 gives 1, and any other value lets isTtsOn choose 0
        // or 2.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getVoiceState();
        if (voiceConfig == -1) {
            result.exeStatus = 2;
        } else if (voiceConfig == 0) {
            result.exeStatus = 1;
        } else {
            if (configChecker.isTtsOn()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void resolveVoiceExecStatus(ActionExecResult result) {
        // Same voice-state shape as the TTS case, with isVoiceOn deciding between 0 and 2.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getVoiceState();
        if (voiceConfig == -1) {
            result.exeStatus = 2;
        } else if (voiceConfig == 0) {
            result.exeStatus = 1;
        } else {
            if (configChecker.isVoiceOn()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void resolveLocationExecStatus(ActionExecResult result) {
        // Reads the map state, but here 255, not 0, gives 1; -1 gives 2, and any other value
        // defers to isLocationOn.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getMapState();
        if (voiceConfig == -1) {
            result.exeStatus = 2;
        } else if (voiceConfig == 255) {
            result.exeStatus = 1;
        } else {
            if (configChecker.isLocationOn()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public void resolveSameStateExecStatus(ActionExecResult result) {
        // Same comparison as the POI case, so any -1 gives 2 and equal states give 1; differing
        // states defer to isNavOnAlt.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getVoiceState();
        int navConfig = configChecker.getNavState();
        if (voiceConfig == -1 || navConfig == -1) {
            result.exeStatus = 2;
        } else {
            if (voiceConfig == navConfig) {
                result.exeStatus = 1;
            } else {
                if (configChecker.isNavOnAlt()) {
                    result.exeStatus = 0;
                } else {
                    result.exeStatus = 2;
                }
            }
        }
    }

    public void resolveOrangeExecStatus(ActionExecResult result) {
        // Map state 255 gives 1 and -1 gives 2; any other value lets isCarOn choose 0 or 2.
        ConfigChecker configChecker = new ConfigChecker(context);
        int voiceConfig = configChecker.getMapState();
        if (voiceConfig == -1) {
            result.exeStatus = 2;
        } else if (voiceConfig == 255) {
            result.exeStatus = 1;
        } else {
            if (configChecker.isCarOn()) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }


    public void reportActionFailure(ActionResult result) {
        String ttsOnFailure = result.actionSkipTts;
        // The fallback failure text is set only when both the skip text and the fail text are
        // empty. The skip text is passed separately to the reporter with the current session id
        // from VoiceManager.
        if (TextUtils.isEmpty(ttsOnFailure) && TextUtils.isEmpty(result.actionFailTts)) {
            result.actionFailTts = "\u62b1\u6b49\uff0c\u6267\u884c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
        }
        ActionReporter.reportResult(result, VoiceManager.getInstance().mCurSessionId, 3, ttsOnFailure);
    }

    public void notifyVoiceChanged() {
        // A null context makes this a no-op.
        if (context != null) {
            ConfigHelper.getInstance(context).sendEvent(4, 1);
        }
    }
}
