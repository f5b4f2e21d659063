// Stand-in for the voice assistant SDK's action result: the action's name, the tip shown while
// listening on, and the texts spoken when the action is skipped or fails.
package com.didi.map.sdk.assistant.net.action;

public class ActionResult {
    public String action;
    public String keepListenTip;
    public String actionSkipTts;
    public String actionFailTts;
}
