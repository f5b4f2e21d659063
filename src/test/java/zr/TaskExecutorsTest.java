/*
 * Exercises the app's task helpers under Robolectric: ArchTaskExecutor's main and IO executors and
 * its swappable delegate, TimeFormatter's cache of the last formatted millisecond, and the Kotlin
 * helpers that wrap lambdas as jobs and calls. The main executor's work only runs once the main
 * looper is idled, while IO work runs on a pool thread, so that part waits on a latch. The
 * delegate test sets the delegate back to null at the end so that later tests see the default
 * executor again.
 */
package zr;

import static com.didi.sdk.the_one_executors.ExecutorUtilsKtKt.safeNumLargeThan0;
import static com.didi.sdk.the_one_executors.ExecutorUtilsKtKt.toCall;
import static com.didi.sdk.the_one_executors.ExecutorUtilsKtKt.toJob;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorsTest {

    @Test
    public void mainThreadAndPoolExecutors() throws Exception {
        AtomicBoolean onMain = new AtomicBoolean();
        ArchTaskExecutor.getMainThreadExecutor().execute(() -> onMain.set(ArchTaskExecutor.getInstance().isMainThread()));
        // Robolectric's main looper holds posted work until it is idled; without this, the task
        // would not have run before the assertion.
        ShadowLooper.idleMainLooper();
        assertTrue(onMain.get());

        CountDownLatch done = new CountDownLatch(1);
        AtomicBoolean offMain = new AtomicBoolean();
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            offMain.set(!ArchTaskExecutor.getInstance().isMainThread()
                    && Thread.currentThread().getName().startsWith("LoggerTask #"));
            done.countDown();
        });
        // The wait is capped at five seconds, so a stalled pool fails the test instead of hanging
        // it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(offMain.get());
    }

    @Test
    public void delegateRedirectsAndNullRestoresTheDefault() {
        ArchTaskExecutor arch = ArchTaskExecutor.getInstance();
        // This executor runs work on the caller's thread, so the assertion right after execute
        // already sees the result. Its fixed false from isMainThread shows that arch forwards
        // calls to the delegate.
        TaskExecutor inline = new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return false; }
        };
        arch.setDelegate(inline);
        AtomicBoolean ran = new AtomicBoolean();
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> ran.set(true));
        assertTrue(ran.get());
        assertFalse(arch.isMainThread());
        arch.setDelegate(null);
        assertSame(arch.defaultTaskExecutor, arch.delegate);
    }

    @Test
    public void formatterCachesTheLastMillisecond() {
        TimeFormatter f = new TimeFormatter("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String first = f.format(1000L);
        assertEquals("1970-01-01 00:00:01.000", first);
        // Formatting the same millisecond again must return the identical String instance, which
        // proves the cache. Formatting 1001 must build a new one.
        assertSame(first, f.format(1000L));
        assertNotSame(first, f.format(1001L));
    }

    @Test
    public void jobsAndCallsRunOnlyWhenAsked() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        gu.TaskRunner job = toJob(() -> { ran.set(true); return kotlin.Unit.INSTANCE; });
        // toJob only wraps the lambda, so nothing may run before job.run().
        assertFalse(ran.get());
        job.run();
        assertTrue(ran.get());
        assertEquals("v", toCall((java.util.concurrent.Callable<String>) () -> "v").call());
        // A negative first argument falls back to the second (5), but 0 is expected to stay 0.
        assertEquals(5, safeNumLargeThan0(-1, 5));
        assertEquals(0, safeNumLargeThan0(0, 5));
    }
}
