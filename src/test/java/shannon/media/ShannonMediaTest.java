/*
 * Checks that BitmapFileCompressor writes a large landscape JPEG as a 720 by 1080 portrait file.
 * It also checks that ShannonEventReporter logs the SDK init event with its event id.
 */
package shannon.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShannonMediaTest {

    @Test
    public void largePhotoIsScaledDownRotatedAndWritten() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 2000 by 1000 bitmap is enough, since only the output size is checked.
        Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        BitmapFileCompressor.compressToFile(RuntimeEnvironment.getApplication(), jpeg.toByteArray(), 90, out);
        Bitmap written = BitmapFactory.decodeFile(out.getPath());
        // The wide input comes out tall, so the image is turned as well as resized.
        assertEquals(720, written.getWidth());
        assertEquals(1080, written.getHeight());
    }

    @Test
    public void eventIdIsReported() {
        ShannonEventReporter.reportEvent(ShannonEventReporter.SHANNON_SDK_INIT);
        // The event constant must appear as the eventid string in some log line under the tag.
        assertTrue(ShadowLog.getLogsForTag("Omega").stream().anyMatch(l -> l.msg.contains("\"eventid\":\"101010\"")));
    }
}
