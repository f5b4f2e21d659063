/*
 * Runs VideoEncoder against a fake AVC encoder from ShadowMediaCodec that copies each input buffer
 * to its output, so queued frames end up in an MP4 file. stop calls the stop callback and leaves
 * trackIndex non-negative, and the StatsReporter logs two camera_stats events under the Omega tag.
 */
package vf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;

import ff.StatsReporter;
import ye.CameraConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoEncoderTest {

    @Test
    public void framesAreEncodedIntoTheMp4AndTheStopIsTold() {
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(1 << 18, 1 << 18, (in, out) -> out.put(in)));
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v.mp4");
        boolean[] stopped = new boolean[1];
        VideoEncoder encoder = new VideoEncoder(new VideoEncoder.FrameSize(640, 480), () -> stopped[0] = true,
                new CameraConfig(0.5f, true, Surface.ROTATION_90), new StatsReporter());
        // Frames are 320x240, half the 640x480 size with the 0.5 factor, giving 0.14 × 25 × 76800
        // = 268800.
        assertEquals((int) (0.14f * 25 * 320 * 240), encoder.bitrate());
        encoder.setOutputPath(mp4.getPath());
        encoder.start();
        for (int i = 0; i < 4; i++) {
            // Each frame is 320 × 240 × 3 / 2 = 115200 bytes, which fits the 1 << 18 byte codec
            // buffers.
            encoder.queueFrame(new byte[320 * 240 * 3 / 2]);
        }
        encoder.stop();
        assertTrue(stopped[0]);
        assertTrue(encoder.trackIndex >= 0);
        assertTrue(mp4.length() > 0);
        assertEquals(2, ShadowLog.getLogsForTag("Omega").stream().filter(l -> l.msg.startsWith("camera_stats")).count());
    }
}
