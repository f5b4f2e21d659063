/*
 * Callback that receives the ResultCode of one send.
 */
package transport;

import api.ResultCode;

public interface SendCallback {
    void onResult(ResultCode result);
}
