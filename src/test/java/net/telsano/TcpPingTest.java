/*
 * Runs TcpPing against a local ServerSocket and collects what it reports through a PingListener.
 * Callbacks land in the progress and failed lists once the main looper is idled. One test expects
 * a single averaged round trip from a server that answers OK after a delay. The other expects an
 * immediate failure for a bad count, and one reported code for a closed port.
 */
package net.telsano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import pinglistener.PingListener;

@RunWith(RobolectricTestRunner.class)
public class TcpPingTest {

    private final List<Integer> progress = new ArrayList<>();
    private final List<Integer> failed = new ArrayList<>();
    private final PingListener listener = new PingListener() {
        @Override
        public void onProgress(int value) {
            progress.add(value);
        }

        @Override
        public void onFailed(int code) {
            failed.add(code);
        }
    };

    /**
     * Polls up to 100 times at 50 ms each, about five seconds in total. It idles the main looper
     * every time so that posted callbacks run.
     */
    private void awaitProgress() throws InterruptedException {
        for (int i = 0; i < 100 && progress.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void averagesTheRoundTripsOfAServerThatAnswersOk() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of one is enough for the single
        // ping connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread answer = new Thread(() -> {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    OutputStream out = s.getOutputStream();
                    byte[] hello = new byte[8];
                    // Every 8-byte probe is answered with OK after 40 ms, so each round trip, and
                    // therefore the average, is at least 40. The loop ends once the ping closes
                    // the socket and readNBytes returns fewer bytes.
                    while (in.readNBytes(hello, 0, 8) == 8) {
                        Thread.sleep(40);
                        out.write("OK".getBytes());
                        out.flush();
                    }
                } catch (Exception ignored) {
                    // The ping closed the connection.
                }
            });
            answer.start();
            TcpPing.configureAndStart("127.0.0.1", server.getLocalPort(), 3, listener);
            awaitProgress();
            assertEquals(1, progress.size());
            assertTrue(progress.get(0) >= 40 && progress.get(0) < 1000);
        }
    }

    @Test
    public void refusesACountOutside1To5AndReportsARefusedConnect() throws Exception {
        TcpPing.startPing(6, listener);
        // The failure for count 6 is delivered synchronously through onFailed, before any
        // connection is tried.
        assertEquals(List.of(-13011), failed);

        int closedPort;
        // Binding and then closing a socket leaves a local port with no listener, so the later
        // connect to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        TcpPing.configureAndStart("127.0.0.1", closedPort, 1, listener);
        awaitProgress();
        assertEquals(List.of(-20004), progress);
    }
}
