/*
 * Event pairing an ActionResult with a status code; the subscriber index routes it to
 * MultiTurnPresenter.actionExecuteResult.
 */
package s5;

import com.didi.map.sdk.assistant.net.action.ActionResult;

public class ActionExecuteResultEvent {
    public static final int STATUS_SUCESS = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_SKIPPED = 3;

    public ActionResult result;
    /**
     * Expected to hold one of the three STATUS_ constants.
     */
    public int status;

    public ActionExecuteResultEvent(ActionResult result, int status) {
        this.result = result;
        this.status = status;
    }
}
