/*
 * Event passing an ActionResult to MultiTurnPresenter.needMultiTurn.
 */
package s5;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public class NeedMultiTurnEvent {
    public ActionResult actionResult;
}
