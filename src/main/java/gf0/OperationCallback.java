/*
 * Delivers an operation's outcome either as an OperationResult or as the IOException that stopped
 * it.
 */
package gf0;

import java.io.IOException;

/**
 * Result of a home/company operation: onResult with the server's code, onFail on a transport error.
 */
public interface OperationCallback {
    void onResult(OperationResult result);

    void onFail(IOException e);
}
