/*
 * Pairs a fixed error number with a message that can be set later and stays null until then.
 */
package com.didichuxing.bigdata.dp.locsdk;

/** A location error: its code and message. */
public class ErrInfo {

    public final int errNo;
    public String message;

    public ErrInfo(int errNo) {
        this.errNo = errNo;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
