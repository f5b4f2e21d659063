// Stand-in for the JVMTI APM SDK's error when the runtime can't be prepared for the agent.
package com.didi.tools.jvmti.exception;

public class JvmTiEnvFailException extends RuntimeException {

    public JvmTiEnvFailException(String reason, String detail, String message, String advice) {
        super(message + ": " + reason + " (" + detail + "). " + advice);
    }
}
