/*
 * Runs PushConnThread with a given port and checks what it leaves on the push manager singleton.
 * attempt() builds the thread from a fixed param set, starts it and waits for it to end. A port
 * that does not parse leaves the manager's params object untouched. A numeric port sets uid, token
 * and port and starts push. The static runningThreads map is expected to be empty after each
 * attempt, and checkTimeouts drops threads that have ended.
 */
package com.didi.sdk.foundation.push.didi.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.sdk.foundation.push.didi.model.PushConnParam;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.entity.TPushConnParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushConnThreadTest {

    private static PushConnThread attempt(String port) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PushConnThread thread = new PushConnThread(app,
                new PushConnParam("u1", "13800000000", "tok", "127.0.0.1", port, "c1", "a1"));
        thread.start();
        // Waits at most 5 s, so a stuck attempt cannot hang the run.
        thread.join(5000);
        return thread;
    }

    @Test
    public void setsTheConnectionParamsAndStartsPushOnlyWithAUsablePort() throws Exception {
        TPushConnParams before = TPushManager.getInstance().getConnParams();
        attempt("no-port");
        // assertSame: the manager still holds the very params object it had before, so nothing was
        // set.
        assertSame(before, TPushManager.getInstance().getConnParams());
        assertTrue(PushConnThread.runningThreads.isEmpty());

        attempt("2000");
        TPushConnParams params = TPushManager.getInstance().getConnParams();
        assertEquals("u1", params.uid);
        assertEquals("tok", params.token);
        assertEquals(2000, params.address.getPort());
        assertTrue(TPushManager.getInstance().isStarted());
        assertTrue(PushConnThread.runningThreads.isEmpty());
    }

    @Test
    public void checkTimeoutsDropsAttemptsThatEnded() throws Exception {
        PushConnThread ended = attempt("2000");
        // The ended thread is put back by hand, giving checkTimeouts a finished entry to remove.
        PushConnThread.runningThreads.put(ended, Boolean.TRUE);
        PushConnThread.checkTimeouts();
        assertFalse(PushConnThread.runningThreads.containsKey(ended));
    }
}
