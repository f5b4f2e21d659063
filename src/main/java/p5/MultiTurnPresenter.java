/*
 * Keeps the pending action and the last status in public fields that the event handlers update.
 */
package p5;

import com.didi.map.sdk.assistant.net.action.ActionResult;

import s5.ActionExecuteResultEvent;
import s5.NeedMultiTurnEvent;
import s5.NeedRestartEvent;

/**
 * The voice assistant's multi-turn dialogue: the action that waits for the driver's next turn,
 * set by a multi-turn request and dropped when the action has run, the dialogue restarts or
 * finishes. Its handlers are found through s5.AssistantSubscriberIndex.
 */
public class MultiTurnPresenter {

  public ActionResult pendingAction;
  /**
   * The status of the latest executed action, whichever action it was.
   */
  public int lastStatus;

  public void needMultiTurn(NeedMultiTurnEvent event) {
    pendingAction = event.actionResult;
  }

  public void actionExecuteResult(ActionExecuteResultEvent event) {
    lastStatus = event.status;
    // Compared by identity: a result for any other action object records its status but keeps the
    // pending action.
    if (event.result == pendingAction) {
      pendingAction = null;
    }
  }

  public void needRestart(NeedRestartEvent event) {
    pendingAction = null;
  }

  public void finish() {
    pendingAction = null;
  }
}
