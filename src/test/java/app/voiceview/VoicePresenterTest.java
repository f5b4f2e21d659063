/*
 * Exercises the voice dialogue presenter as it hands its dialogue to a new voice view, closes it,
 * and continues after an interrupt wake-up. It also covers the multi-turn wait that EventBus
 * events start and end. The tests share singleton state through VoiceManager.getInstance() and
 * EventBus.getDefault(). Session id and pending action are therefore set directly or by posting
 * events, then read back from those singletons. Robolectric supplies a real activity and main
 * looper, and the looper is idled where work has been posted to it.
 */
package app.voiceview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.business.WakeScenePresenter;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceView;
import com.didi.map.sdk.assistant.ui.WakeScene;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import s5.ActionExecuteResultEvent;
import s5.NeedMultiTurnEvent;

@RunWith(RobolectricTestRunner.class)
public class VoicePresenterTest {

    /**
     * A wake-scene presenter whose onVoiceEvent keeps the last event code, so the test can see how
     * the scene was told the dialogue closed; -1 means no event arrived.
     */
    static class Scene extends WakeScenePresenter {
        int closedWith = -1;

        @Override
        public void onResult(ActionResult result) {
        }

        @Override
        public void onVoiceEvent(VoiceViewHolder holder, int event) {
            closedWith = event;
        }
    }

    /**
     * Reads FLAG_KEEP_SCREEN_ON from the window attributes; the asserts show the presenter sets it
     * while a dialogue is open and clears it when the view is removed.
     */
    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void aNewViewTakesTheDialogueOnAndRemovalClosesItEverywhere() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DidiVoiceView first = new DidiVoiceView(activity);
        root.addView(first);
        VoicePresenter presenter = VoicePresenter.create(activity, first, "s1");
        // The manager's current session id is set by hand to match "s1", so removal can be seen
        // clearing it.
        VoiceManager.getInstance().mCurSessionId = "s1";
        assertTrue(keepsScreenOn(activity));

        presenter.showListening("Where to?");
        DidiVoiceView second = new DidiVoiceView(activity);
        root.addView(second);
        Scene scene = new Scene();
        scene.enterScene(activity, "home", new WakeScene("home", "Say a place"), null, second);
        // Idling runs whatever enterScene posted to the main looper before the presenter is
        // rebound.
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding detaches the first view from its parent, and the second view takes over the
        // listening text and status the presenter already had.
        presenter.bindView(second);
        assertNull(first.getParent());
        assertEquals("Where to?", second.getText().toString());
        assertEquals(VoicePresenter.STATUS_LISTENING, presenter.getStatus());
        assertSame(second, scene.getVoiceView());

        // A multi-turn action waits for the next turn; closing the dialogue finishes it.
        ActionResult action = new ActionResult();
        NeedMultiTurnEvent multiTurn = new NeedMultiTurnEvent();
        multiTurn.actionResult = action;
        EventBus.getDefault().post(multiTurn);
        // Posting NeedMultiTurnEvent makes the shared multi-turn presenter hold exactly that
        // action object as pending.
        assertSame(action, VoiceManager.getInstance().multiTurnPresenter.pendingAction);

        // A click close reaches the scene as CLOSE_TYPE_NORMAL. It also detaches the view, drops
        // the screen flag, marks the presenter destroyed, clears the session id and pending
        // action, and empties the scene's view.
        presenter.doRemoveView(VoicePresenter.CLOSE_TYPE_CLICK);
        assertNull(second.getParent());
        assertFalse(keepsScreenOn(activity));
        assertTrue(presenter.isDestroyed());
        assertNull(VoiceManager.getInstance().mCurSessionId);
        assertNull(VoiceManager.getInstance().multiTurnPresenter.pendingAction);
        assertEquals(VoicePresenter.CLOSE_TYPE_NORMAL, scene.closedWith);
        assertNull(scene.getVoiceView());
    }

    @Test
    public void anInterruptContinuesAMultiTurnActionOrTheWakeScene() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DidiVoiceView view = new DidiVoiceView(activity);
        ActionResult action = new ActionResult();
        action.keepListenTip = "Which road?";
        // The wake scene's tip "Go on" is the fallback listening text once no multi-turn action is
        // set.
        VoicePresenter presenter = VoicePresenter.createWithScene(activity, view, "s2", new WakeScene("nav", "Go on"));
        presenter.setActionResult(action);
        // While an action is set, an interrupt wake-up is handled and the action's keepListenTip
        // becomes the listening text.
        assertTrue(presenter.handleInterruptWakeUp());
        assertEquals("Which road?", presenter.listeningText);

        presenter.clearMultiTurn();
        assertTrue(presenter.handleInterruptWakeUp());
        assertEquals("Go on", presenter.listeningText);

        VoicePresenter plain = VoicePresenter.create(activity, view, "s3");
        // With neither an action nor a scene, the interrupt is not handled and the status stays
        // listening.
        assertFalse(plain.handleInterruptWakeUp());
        assertEquals(VoicePresenter.STATUS_LISTENING, plain.getStatus());
    }

    @Test
    public void anActionResultEndsTheWaitOnlyForTheActionThatWaits() {
        ActionResult waiting = new ActionResult();
        NeedMultiTurnEvent multiTurn = new NeedMultiTurnEvent();
        multiTurn.actionResult = waiting;
        EventBus.getDefault().post(multiTurn);
        // This result differs from the waiting one in both object and status, and the wait stays;
        // the next result carries the waiting action itself with success, and ends it.
        EventBus.getDefault().post(new ActionExecuteResultEvent(new ActionResult(), ActionExecuteResultEvent.STATUS_FAILED));
        assertSame(waiting, VoiceManager.getInstance().multiTurnPresenter.pendingAction);
        EventBus.getDefault().post(new ActionExecuteResultEvent(waiting, ActionExecuteResultEvent.STATUS_SUCESS));
        assertNull(VoiceManager.getInstance().multiTurnPresenter.pendingAction);
    }
}
