/*
 * Writes one line per action result through LogHelper2's logger under the tag ActionReporter. The
 * line holds the session, type, action, fail text, and the tts argument labelled skipTts.
 */
package com.didi.map.sdk.assistant.orange;

import com.didi.map.sdk.assistant.net.action.ActionResult;

import u5.LogHelper2;

/**
 * Reports how a voice action ended. No assistant server here: the report goes to the
 * assistant's log.
 */
public final class ActionReporter {

    private ActionReporter() {
    }

    public static void reportResult(ActionResult result, String sessionId, int type, String tts) {
        // result must not be null, because its action fields are read directly.
        LogHelper2.getLogger().log("ActionReporter", "session=" + sessionId + " type=" + type
                + " action=" + result.action + " failTts=" + result.actionFailTts + " skipTts=" + tts);
    }
}
