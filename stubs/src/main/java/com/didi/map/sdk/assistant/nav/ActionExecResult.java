// Stand-in for the voice assistant SDK's action execution result: its status (0 done, 1 already so, 2 failed).
package com.didi.map.sdk.assistant.nav;

public class ActionExecResult {
    public int exeStatus;
}
