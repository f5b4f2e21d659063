// Stand-in for the voice assistant SDK's action result: the texts spoken when the action is
// skipped or fails.
package com.didi.map.sdk.assistant.net.action;

public class ActionResult {
    public String actionSkipTts;
    public String actionFailTts;
}
