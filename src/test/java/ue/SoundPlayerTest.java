/*
 * Tests the SoundPlayer singleton on ShadowMediaPlayer. Playing a raw resource starts once the
 * main looper runs, and a repeat of the same id leaves it playing. A non-raw id is reported
 * through ExceptionReporter and puts the player back to IDLE. release discards the instance, so
 * getInstance builds a fresh one with its own mediaPlayer.
 */
package ue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import reporting.ExceptionReporter;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void playsARawSoundOnceUntilAnotherIsAskedFor() {
        // Gives every data source a 1000 ms duration and no preparation delay, so any resource the
        // player opens can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Uses the framework's own raw ring sound, looked up by name, so no app resource is
        // needed.
        int ring = res.getIdentifier("fallbackring", "raw", "android");
        SoundPlayer player = SoundPlayer.getInstance();
        player.playRawResource(ring);
        ShadowMediaPlayer shadow = shadowOf(player.mediaPlayer);
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());

        // The same id again is ignored: the player keeps playing.
        player.playRawResource(ring);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());

        // A resource that is no raw file is reported, and the sound stops.
        player.playRawResource(R.string.app_name);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadow.getState());
        assertEquals(1, ShadowLog.getLogsForTag(ExceptionReporter.TAG).size());

        player.release();
        assertNotSame(player, SoundPlayer.getInstance());
        assertTrue(SoundPlayer.getInstance().mediaPlayer != null);
    }
}
