/*
 * Starts a local backend and points the application at it. It then checks that an update request
 * comes back parsed as NAppUpdateResponse with errno 0. Both callbacks store their argument and
 * release the latch. An error reply therefore arrives as another class and fails the class check
 * instead of hanging the test.
 */
package pa0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.other.upgrade.NAppUpdateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class UpdateRequesterTest {

    @Test
    public void updateCheckReachesTheBackendAndParsesTheReply() throws Exception {
        LocalBackend.start().pointAppAt(RuntimeEnvironment.getApplication());
        CountDownLatch done = new CountDownLatch(1);
        Object[] reply = new Object[1];
        new UpdateRequester().checkUpdate("md5", new NetRequestCallback<NAppUpdateResponse>() {
            @Override
            public void onReceiveResponse(String id, NAppUpdateResponse response) {
                reply[0] = response;
                done.countDown();
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                reply[0] = response;
                done.countDown();
            }
        });
        // The request completes asynchronously, so the test waits up to ten seconds on the latch.
        // A false result means neither callback arrived.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(NAppUpdateResponse.class, reply[0].getClass());
        assertEquals(0, ((NAppUpdateResponse) reply[0]).errno);
    }
}
