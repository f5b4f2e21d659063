/*
 * Keeps the state of one voice dialogue and mirrors it onto a view holder that can be swapped.
 * Each show method first records a status and its text in fields, then draws on the current
 * holder, so bindView can replay the last state onto a newly attached DidiVoiceView. Thinking,
 * listening resets, speaking and closing are also passed to the registered VoiceTurnListener
 * objects. A wake hold is taken in the constructor and released in doRemoveView, which also ends
 * multi-turn mode, removes the view's parent and unregisters the presenter from VoiceManager.
 */
package app.voiceview;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.session.LibraryMarker;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import util.TextFormatter;
import util.WakeManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import u5.LogHelper2;

public class VoicePresenter {
    public final static String TAG = "DidiVoiceViewPresenter";
    /**
     * Values held in status; bindView chooses its replay branch from them.
     */
    public final static int STATUS_WAKEUP = 0;
    public final static int STATUS_LISTENING = 1;
    public final static int STATUS_THINKING = 2;
    public final static int STATUS_SPEAKING = 3;
    public final static int STATUS_SPEAKING_EXCEPTION = 4;

    /**
     * Close reasons passed unchanged through doRemoveView to onDialogueClosed.
     */
    public final static int CLOSE_TYPE_VOICE = 1;
    public final static int CLOSE_TYPE_CLICK = 2;
    public final static int CLOSE_TYPE_NORMAL = 3;
    public final static int CLOSE_TYPE_EXCEPTION = 4;

    public ArrayList<VoiceTurnListener> listeners = new ArrayList<>();
    public BaseVoiceView viewHolder;
    public int status = STATUS_WAKEUP;
    public String sessionId;
    public boolean multiTurn = false;
    /**
     * Last text shown in each state, kept so bindView can redraw it on a new holder.
     */
    public String wakeupText;
    public String listeningText;
    public String speakingText;
    public String thinkingText;
    public float volumeLevel;
    /**
     * Replayed by bindView only when greater than zero, so a delay of zero is never pushed to a
     * new view.
     */
    public int delay;
    public ActionResult actionResult;
    public final WakeManager wakeManager;
    public WakeScene wakeScene;

    public boolean destroyed = false;

    /**
     * The acquire here is paired with the release in doRemoveView; if WakeManager.from gives null,
     * neither call happens.
     */
    public VoicePresenter(Activity activity, BaseVoiceView viewHolder, String sessionId, WakeScene wakeScene) {
        this.viewHolder = viewHolder;
        this.sessionId = sessionId;
        wakeManager = WakeManager.from(activity);
        if (wakeManager!=null){
            wakeManager.acquire(4, 1);
        }
        this.wakeScene = wakeScene;
    }

    /**
     * With a null scene, handleInterruptWakeUp falls back to an empty tip unless a multi-turn
     * dialogue is active.
     */
    public static VoicePresenter create(Activity activity, BaseVoiceView viewHolder, String sessionId) {
        return new VoicePresenter(activity, viewHolder, sessionId, null);
    }

    public static VoicePresenter createWithScene(Activity activity, BaseVoiceView viewHolder, String sessionId, WakeScene wakeScene) {
        return new VoicePresenter(activity, viewHolder, sessionId, wakeScene);
    }


    /**
     * The old holder's parent is detached before the swap, then the cached state is replayed. For
     * LISTENING with delay 3: showWakeup briefly sets status to WAKEUP, resetToListening sets it
     * back and notifies onListening, the listening text is redrawn if not empty, then setDelay(3)
     * and the cached volume are applied.
     */
    public void bindView(DidiVoiceView voiceView) {
        LogHelper2.getLogger().log(TAG, "bindView mStatus=" + status);
        if (viewHolder != null) {
            viewutil.ViewHelper.detachFromParent(viewHolder.getVoiceViewParent());
        }
        viewHolder = voiceView;
        if (status == STATUS_WAKEUP) {
            showWakeup(wakeupText);
        } else if (status == STATUS_LISTENING) {
            showWakeup(wakeupText);
            resetToListening();
            if (!TextUtils.isEmpty(listeningText)) {
                showListening(listeningText);
            }
            if (delay > 0) {
                setDelay(delay);
            }
            setVolumeLevel(volumeLevel);
        } else if (status == STATUS_THINKING) {
            showThinking(thinkingText);
            setVolumeLevel(volumeLevel);
        } else if (status == STATUS_SPEAKING) {
            showSpeaking(speakingText);
        } else if (status == STATUS_SPEAKING_EXCEPTION) {
            showSpeakingException(speakingText);
        }
    }

    public final void logMessage(String message) {
        LogHelper2.getLogger().log(TAG, message);
    }

    /**
     * Order: multi-turn data is cleared and LibraryMarker posted, listeners get the current holder
     * and close type, then the view is removed, the wake hold released and the presenter
     * unregistered.
     */
    public void doRemoveView(int type) {
        logMessage("remove didi voice view and clear multi turn data");
        clearMultiTurn();
        if (listeners != null && listeners.size() > 0) {
            for (VoiceTurnListener listener : listeners) {
                if (listener != null) {
                    listener.onDialogueClosed(viewHolder, type);
                }
            }
        }
        if (viewHolder != null) {
            VoiceViewRemover.remove(viewHolder.getVoiceViewParent());
        }
        if (wakeManager!=null){
            wakeManager.release(4, 1);
        }
        VoiceManager.getInstance().removePresenter(this);
    }

    /**
     * Off the main thread the removal is posted to the holder's handler; with no holder or no
     * handler, nothing is removed.
     */
    public void removeViewOnMainThread(int type) {
        if(Looper.getMainLooper() == Looper.myLooper()){
            doRemoveView(type);
        } else {
            if (viewHolder != null && viewHolder.getHandler() != null) {
                viewHolder.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        doRemoveView(type);
                    }
                });
            }
        }
    }

    /**
     * Only the wakeup text goes through TextFormatter; the other states hand their text to the
     * view unchanged.
     */
    public void showWakeup(String text) {
        status = STATUS_WAKEUP;
        wakeupText = text;
        if (viewHolder != null) {
            viewHolder.showWakeup(TextFormatter.format(text));
        }
    }

    public void showListening(String text) {
        status = STATUS_LISTENING;
        listeningText = text;
        if (viewHolder != null) {
            viewHolder.showListeningText(text);
        }
    }

    /**
     * Also stores listeningText, so a later bindView replays it through showListening, without the
     * tip animation flag.
     */
    public void showListeningTip(String text, boolean showTipAnim) {
        status = STATUS_LISTENING;
        listeningText = text;
        if (viewHolder != null) {
            viewHolder.showListeningTip(text, showTipAnim);
        }
    }

    /**
     * Leaves listeningText as it is; only status, the view's listening start and the listener
     * callbacks change.
     */
    public void resetToListening() {
        status = STATUS_LISTENING;
        if (viewHolder != null) {
            viewHolder.startListening();
        }
        if (listeners != null && listeners.size() > 0) {
            for (VoiceTurnListener listener : listeners) {
                if (listener != null) {
                    listener.onListening(viewHolder);
                }
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public void setVolumeLevel(float v) {
        volumeLevel = v;
        if (viewHolder != null) {
            viewHolder.setVolume(v);
        }
    }

    public void setDelay(int d) {
        delay = d;
        if (viewHolder != null) {
            viewHolder.setDelay(d);
        }
    }

    public void showThinking(String text) {
        status = STATUS_THINKING;
        thinkingText = text;
        if (viewHolder != null) {
            viewHolder.showThinking(text);
        }
        if (listeners != null && listeners.size() > 0) {
            for (VoiceTurnListener listener : listeners) {
                if (listener != null) {
                    listener.onThinking(viewHolder);
                }
            }
        }
    }

    /**
     * The view receives no text here; the text is only stored for getSpeakingText and replay.
     */
    public void showSpeaking(@Nullable String text) {
        speakingText = text;
        status = STATUS_SPEAKING;
        if (viewHolder != null) {
            viewHolder.showSpeaking();
        }
        if (listeners != null && listeners.size() > 0) {
            for (VoiceTurnListener listener : listeners) {
                if (listener != null) {
                    listener.onSpeaking(viewHolder);
                }
            }
        }
    }

    /**
     * Listeners get onSpeaking here as well; the interface has no separate callback for the
     * exception state.
     */
    public void showSpeakingException(@Nullable String text) {
        speakingText = text;
        status = STATUS_SPEAKING_EXCEPTION;
        if (viewHolder != null) {
            viewHolder.showSpeakingException(text);
        }
        if (listeners != null && listeners.size() > 0) {
            for (VoiceTurnListener listener : listeners) {
                if (listener != null) {
                    listener.onSpeaking(viewHolder);
                }
            }
        }
    }

    public String getSpeakingText() {
        return speakingText;
    }

    /**
     * Any call turns multi-turn mode on, even when a null result is passed, though
     * isMultiTurnDialogue stays false until the result is non-null.
     */
    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
        multiTurn = true;
    }

    public boolean isMultiTurnDialogue() {
        return actionResult != null && multiTurn;
    }

    /**
     * actionResult is kept; clearing only the flag is enough to make isMultiTurnDialogue false.
     */
    public void clearMultiTurn() {
        multiTurn = false;
        EventBus.getDefault().post(new LibraryMarker());
    }

    public void addListener(VoiceTurnListener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    // 多轮对话中当前动作是否为主动获取上报位置
    public boolean isTrafficReportRequest() {
        return isMultiTurnDialogue()
                && actionResult != null
                && TextUtils.equals(actionResult.action, "traffic_report_request_position");
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Only sets the flag read by isDestroyed; no other method here checks it.
     */
    public void markDestroyed() {
        destroyed = true;
    }

    /**
     * Tip priority: the action's keepListenTip during multi-turn, else the wake scene's tip, else
     * an empty string. In all three cases the view is moved to listening. The return value is
     * false only when neither a multi-turn action nor a scene supplied the tip.
     */
    public boolean handleInterruptWakeUp() {
        LogHelper2.getLogger().log(TAG, "interupt wake up isInMultiTurnDialogue");
        boolean ret;
        String wakeupTip;
        if (isMultiTurnDialogue()) {
            ret = true;
            wakeupTip = getActionResult().keepListenTip;
        } else if (wakeScene != null) {
            ret = true;
            wakeupTip = wakeScene.getTip();
        } else {
            ret = false;
            wakeupTip = "";
        }
        showListening(wakeupTip);
        resetToListening();
        return ret;
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    /**
     * The holder given to each callback is the presenter's current viewHolder, which may be null.
     */
    public interface VoiceTurnListener {
        void onThinking(BaseVoiceView holder); // 开始思考

        void onListening(BaseVoiceView holder);

        void onDialogueClosed(BaseVoiceView holder, int type);

        void onSpeaking(BaseVoiceView holder);
    }

    public ActionResult getActionResult() {
        return actionResult;
    }
}
