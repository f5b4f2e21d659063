/*
 * Abstract base for a wake-up scene controller that tracks the active scene, a voice host and a
 * weakly held voice view. enterScene records the scene and binds the view, whose dialogue-closed
 * events are forwarded to the subclass's onVoiceEvent. exit marks the presenter finished, so
 * getActiveScene then returns null. Subclasses supply onResult and onVoiceEvent and must call
 * super from the overrides of enterScene and exit.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.RestrictTo;

import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import voiceview.VoiceHost;
import app.voiceview.VoiceViewHolder;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.WakeScene;
import request.CompanyRequest.HomeCompanyInfo;
import u5.LogHelper2;

import java.lang.ref.WeakReference;

/**
 * 唤醒页面控制层
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class WakeScenePresenter {

    public static final String TAG = "WakeScenePresenter";

    public boolean exited;
    public WakeScene wakeScene; // 语音所属场景
    public String sceneName; // 语音所属场景
    public VoiceHost host; // 语音宿主
    /**
     * Weak reference so the presenter does not keep the view alive; read it through getVoiceView,
     * which also filters out destroyed views.
     */
    public WeakReference<DidiVoiceView> voiceView;

    public abstract void onResult(ActionResult result);

    @CallSuper
    public void enterScene(Context context, String sceneName, WakeScene wakeScene, HomeCompanyInfo info, DidiVoiceView vp) {
        log("enterScene " + wakeScene);
        this.wakeScene = wakeScene;
        this.sceneName = sceneName;
        // A null view is logged and skipped, leaving any earlier binding in place.
        bindVoiceView(vp);
    }

    public void bindVoiceView(DidiVoiceView voiceView) {
        if (voiceView == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        this.voiceView = new WeakReference<>(voiceView);
        // Each call registers another anonymous listener, and only onDialogueClosed is forwarded,
        // passing the close reason code as the event.
        voiceView.addListener(new DidiVoiceView.VoiceTurnListener() {
            @Override
            public void onDialogueOpened(VoiceViewHolder voiceViewHolder) {
            }

            @Override
            public void onDialogueChanged(VoiceViewHolder voiceViewHolder) {

            }

            @Override
            public void onDialogueFinished(VoiceViewHolder voiceViewHolder) {
            }

            @Override
            public void onDialogueClosed(VoiceViewHolder voiceViewHolder, int reasonCode) {
                onVoiceEvent(voiceViewHolder, reasonCode);
            }
        });
    }

    public String getSceneName() {
        return null;
    }

    public String getSceneTag() {
        return sceneName;
    }

    public abstract void onVoiceEvent(VoiceViewHolder holder, int event);

    public int getSceneType() {
        return 0;
    }

    @CallSuper
    public void exit() {
        // Nothing in this class resets exited, so a later enterScene still leaves getActiveScene
        // returning null.
        exited = true;
        wakeScene = null;
    }

    public WakeScene getActiveScene() {
        if (exited) {
            return null;
        }
        return wakeScene;
    }

    public void setHost(VoiceHost host) {
        this.host = host;
    }

    /**
     * Returns null when no view was bound, the view was garbage-collected, or it reports itself
     * destroyed.
     */
    public DidiVoiceView getVoiceView() {
        if (voiceView == null) {
            return null;
        }
        DidiVoiceView view = voiceView.get();
        if (view == null) {
            return null;
        }
        if (view.isDestroyed()) {
            return null;
        }
        return view;
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    public long getRetainTime() {
        // Returns -1 when no scene is set or no host is set; otherwise it returns the host's
        // remaining time.
        if (wakeScene == null || host == null) {
            return -1;
        }
        long remainTime = host.getRemainTime();
        log("getWakeSceneRetainTime hostRemainTime=" + remainTime);
        return remainTime;
    }

    public void log(String info) {
        LogHelper2.getLogger().log(TAG, info);
    }

}
