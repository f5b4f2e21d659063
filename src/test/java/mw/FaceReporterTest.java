/*
 * Checks that a failure report is sent to the server set as the base URL, and that either its
 * answer or a connection error reaches the callback. A local backend answers with the reported
 * code, while an address with nothing answering gives -1.
 */
package mw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.security.diface.fpp.ReportFailedParam;
import com.didi.security.diface.fpp.ReportFailedResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;
import core.OneSdkManager;

@RunWith(RobolectricTestRunner.class)
public class FaceReporterTest {

    /**
     * Points the SDK at baseUrl, sends a report with code 7, and blocks until one callback fires,
     * returning its message or failed with the code.
     */
    private String report(String baseUrl) throws Exception {
        OneSdkManager.setBaseUrl(baseUrl);
        ReportFailedParam param = new ReportFailedParam();
        param.code = 7;
        // The callback runs asynchronously; the latch lets the test wait for it, with a 10-second
        // limit.
        CountDownLatch done = new CountDownLatch(1);
        // An array lets the anonymous callback store the result.
        String[] got = new String[1];
        new FaceReporter(RuntimeEnvironment.getApplication()).report(param, new AbsHttpCallback<ReportFailedResult>() {
            @Override
            public void onSuccess(ReportFailedResult result) {
                got[0] = result.message;
                done.countDown();
            }

            @Override
            public void onFailed(int code, String message) {
                got[0] = "failed " + code;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return got[0];
    }

    @Test
    public void failureReportReachesTheServerAndItsAnswerTheCaller() throws Exception {
        assertEquals("recorded failure 7", report(LocalBackend.start().url()));
        // Nothing answers at this address, so onFailed receives -1.
        assertEquals("failed -1", report("http://127.0.0.1:1/"));
    }
}
