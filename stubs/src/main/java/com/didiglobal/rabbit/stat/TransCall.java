// Stand-in for the rabbit network engine's call statistics. Calls go through OkHttp here, never
// through that engine, so a TransCall keeps only the start time it is given and says it is not in
// use; the tracer then reads its own records.
package com.didiglobal.rabbit.stat;

public class TransCall {

    /** How the engine's transfer of a call ended; the number is what the stats record. */
    public enum TransState {
        none_trans(0), success_trans(1), failed_trans(2);

        private final int value;

        TransState(int value) {
            this.value = value;
        }

        public int hundredfiftyoneiddcgrvo() {
            return value;
        }
    }

    private long startTime;

    /** Sets the call's start time. */
    public void hundredfiftyonemmuyqve(long startTime) {
        this.startTime = startTime;
    }

    /** Whether the engine carried the call: never here. */
    public boolean hundredfiftyonervyvsrqem() {
        return false;
    }

    /** Whether the engine has an event of the call: never here. */
    public boolean hundredfiftyonehshexeqp() {
        return false;
    }

    /** The engine's trace of the call, relative to the given start: none here. */
    public String hundredfiftyoneenkeaxpl(long since) {
        return "[]";
    }

    /** The request bytes the engine sent: none here. */
    public long hundredfiftyonebbtiyhrxz() {
        return 0L;
    }

    /** The response bytes the engine read: none here. */
    public long hundredfiftyonetrrfd() {
        return 0L;
    }

    /** The engine's answer text: none here. */
    public String hundredfiftyoneoykqb() {
        return "";
    }
}
