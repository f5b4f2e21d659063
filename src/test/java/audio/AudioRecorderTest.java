/*
 * Drives AudioRecorder under Robolectric and checks the callback order, the recording flag, the
 * volume level, and where the output file lands. The callback logs every event as a string. So a
 * log holding only "started" proves no error, exception, focus loss or info arrived during start.
 */
package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Test
    public void recordsAnAmrFileWithFocusAndTone() {
        // Every media source reports a 2000 ms duration with no preparation delay, so any
        // MediaPlayer the recorder uses can be prepared and played under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(activity.getCacheDir(), "report_audio");
        List<String> events = new ArrayList<>();
        AudioRecorder recorder = new AudioRecorder(dir.getAbsolutePath(), new AudioRecorder.RecordCallback() {
            @Override public void onError2(MediaRecorder r, int what, int extra) { events.add("error"); }
            @Override public void onException(Exception e) { events.add("exception " + e); }
            @Override public void onRecordingStarted(MediaRecorder r) { events.add("started"); }
            @Override public void onFocusLost(MediaRecorder r) { events.add("focusLost"); }
            @Override public void onInfo(MediaRecorder r, int what, int extra) { events.add("info"); }
        });
        // The constructor alone creates the output directory.
        assertTrue(dir.isDirectory());

        recorder.start(activity);
        assertEquals(List.of("started"), events);
        assertTrue(recorder.isRecording());
        // No sound picked up yet: the lowest level.
        assertEquals(2, recorder.getVolumeLevel());

        // The returned path lies directly in dir and ends in .amr.
        String path = recorder.stop(activity, true);
        assertFalse(recorder.isRecording());
        assertEquals(dir.getAbsolutePath(), new File(path).getParent());
        assertTrue(path.endsWith(".amr"));
        // Once stopped the recorder is gone, so the level falls back to the lowest.
        assertEquals(2, recorder.getVolumeLevel());
    }
}
