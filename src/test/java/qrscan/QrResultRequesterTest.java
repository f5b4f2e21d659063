/*
 * Sends a scanned URL to the local backend through QrResultRequester and checks that the response
 * echoes the full text, query included. Both callbacks open the latch, so a failed request ends
 * the wait early and then fails on the null response instead of hanging.
 */
package qrscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.qrscan.view.NScannerQrResultResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class QrResultRequesterTest {

    @Test
    public void scannedTextGoesToTheServerWhole() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        CountDownLatch done = new CountDownLatch(1);
        NScannerQrResultResponse[] got = new NScannerQrResultResponse[1];
        // The query joins two parameters with &, and the whole string must reach the server
        // without being split or cut.
        new QrResultRequester().fetchQrResult("https://h.example/p?a=1&b=2", new NetRequestCallback<NScannerQrResultResponse>() {
            @Override
            public void onReceiveResponse(String id, NScannerQrResultResponse response) {
                got[0] = response;
                done.countDown();
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                done.countDown();
            }
        });
        // Ten seconds bounds the wait for the network callback.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(0, got[0].errno);
        assertEquals("https://h.example/p?a=1&b=2", got[0].data.url);
    }
}
