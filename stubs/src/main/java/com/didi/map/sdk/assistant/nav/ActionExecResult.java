// Stand-in for the voice assistant SDK's result of an executed navigation action (type only).
package com.didi.map.sdk.assistant.nav;

public class ActionExecResult {
}
