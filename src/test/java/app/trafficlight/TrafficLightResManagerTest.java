/*
 * Robolectric tests of TrafficLightResManager against a local HTTP server that serves a one-entry
 * zip at one path and answers 404 at another. The first test downloads the zip for version 7,
 * waits on the shared executor, and then checks the unzipped bytes, the cached and downloaded
 * flags, and a single server hit. It then checks that a failed download for version 8 leaves the
 * earlier files in place. The second test checks that the two singletons differ in useV2.
 */
package app.trafficlight;

import static org.junit.Assert.*;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TrafficLightResManagerTest {

    @Test
    public void downloadsUnzipsAndCachesTheResourcesAndKeepsThemOnAFailedDownload() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // One three-byte entry inside a subfolder, so the folder path must survive unzipping.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("light/red.png"));
            out.write(new byte[]{1, 2, 3});
        }
        // An array, so the handler lambda can increment it.
        int[] hits = {0};
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/res.zip", ex -> {
            hits[0]++;
            ex.sendResponseHeaders(200, zip.size());
            ex.getResponseBody().write(zip.toByteArray());
            ex.close();
        });
        server.createContext("/gone.zip", ex -> {
            // The body length 9 matches the nine bytes of "not found".
            ex.sendResponseHeaders(404, 9);
            ex.getResponseBody().write("not found".getBytes());
            ex.close();
        });
        server.start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            TrafficLightResManager manager = new TrafficLightResManager(true);
            manager.init(app, null);
            assertEquals("", manager.getResPath());
            manager.downloadRes(7, "http://127.0.0.1:" + server.getAddress().getPort() + "/res.zip");
            // Waits on an empty task submitted after the download's; the test relies on that
            // executor running tasks in submission order.
            threading.TaskExecutor.EXECUTOR.submit(() -> { }).get();

            assertTrue(manager.isResCached(7));
            String dir = manager.getResPath();
            // Resources are unpacked into newResDir under filesDir.
            assertEquals(app.getFilesDir().getAbsolutePath() + TrafficLightResManager.newResDir, dir);
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(dir, "light/red.png").toPath()));
            assertTrue(manager.isDownloaded(7));
            assertEquals("cached resources are not fetched again", 1, hits[0]);

            // A 404 for version 8 must neither mark that version cached nor remove version 7's
            // files.
            manager.downloadRes(8, "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.zip");
            threading.TaskExecutor.EXECUTOR.submit(() -> { }).get();
            assertFalse(manager.isResCached(8));
            assertTrue(new File(dir, "light/red.png").exists());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void eachVersionHasItsOwnInstance() {
        assertFalse(TrafficLightResManager.getInstance().useV2);
        assertTrue(TrafficLightResManager.getInstanceV2().useV2);
    }
}
