/*
 * Checks the queues that buffer synthesized speech audio for a player, and the controller that
 * fills them. StreamQueueCache regroups incoming bytes into 6240-byte packets and flushes the
 * remainder once the last package is marked. QueueCache hands back each added array as its own
 * packet. Both report all data fetched only after the last package is marked and every packet is
 * taken. The engine receives the text as GBK bytes, after substitutions from a toggle are applied.
 */
package nx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import c70.ApolloToggleManagerTest;
import mx.EmbeddedTtsEngine;
import mx.TtsEngineProxy;

@RunWith(RobolectricTestRunner.class)
public class SynthesizerQueuesTest {

    @Test
    public void streamCacheCutsAudioInto6240BytePackets() {
        StreamQueueCache cache = new StreamQueueCache();
        // 4000 bytes is short of one packet, so nothing can be taken yet. Adding 9000 makes 13000,
        // which gives two full 6240-byte packets and leaves 520 bytes over.
        cache.addPackage(new byte[4000]);
        assertNull(cache.takePacket());
        cache.addPackage(new byte[9000]);
        assertEquals(6240, cache.takePacket().audioData.length);
        // Packet indexes count up from zero in the order the packets are taken.
        assertEquals(1, cache.takePacket().index);
        assertNull(cache.takePacket());
        // The last package flushes the short tail.
        cache.setLastPackageReceived(true);
        assertFalse(cache.isAllDataFetchedByPlayer());
        assertEquals(13000 - 2 * 6240, cache.takePacket().audioData.length);
        assertTrue(cache.isAllDataFetchedByPlayer());
    }

    @Test
    public void queueCacheGivesPacketsInOrderUntilAllFetched() {
        QueueCache cache = new QueueCache();
        cache.addPackage(new byte[]{1});
        cache.addPackage(new byte[]{2});
        cache.setLastPackageReceived(true);
        assertFalse(cache.isAllDataFetchedByPlayer());
        assertArrayEquals(new byte[]{1}, cache.takePacket().audioData);
        // The second take returns index 1. With the last package already marked, that empties the
        // queue.
        assertEquals(1, cache.takePacket().index);
        assertTrue(cache.isAllDataFetchedByPlayer());
    }

    @Test
    public void controllerSynthesizesThroughTheEngineAndQueuesItsAudio() throws Exception {
        SynthesizerController controller = new SynthesizerController(
                RuntimeEnvironment.getApplication(), new SynthesizerConfig());
        List<Integer> heard = new ArrayList<>();
        controller.setCallback((id, audio, end, progress) -> heard.add(audio.length));
        controller.startSynthesis("u1", "left turn");
        assertArrayEquals("left turn".getBytes("gbk"), EmbeddedSynthesizerEngine.lastText());
        // The engine reported the utterance done and nothing is queued.
        assertTrue(controller.isAllDataFetchedByPlayer());

        controller.startSynthesis("u2", "right turn");
        // Audio pushed through onData reaches the callback with its length and is also queued for
        // takePacket.
        controller.onData(new byte[320], 10);
        assertEquals(Arrays.asList(320), heard);
        assertEquals(320, controller.takePacket().audioData.length);
        controller.release();
    }

    @Test
    public void engineGetsGbkTextAfterTheBadCaseFilter() throws Exception {
        TtsEngineProxy proxy = TtsEngineProxy.getInstance();
        long[] handle = new long[1];
        assertEquals(0, proxy.initEngineConfig("model", "config", "", handle, "tts_hts"));
        assertEquals(0, proxy.synthesize(handle[0], "路口", 0));
        assertArrayEquals("路口".getBytes("gbk"), EmbeddedSynthesizerEngine.lastText());

        assertEquals("go to A", EmbeddedTtsEngine.applyBadCase("go to A"));
        // Once the toggle is stored, each name:value pair separated by ; replaces occurrences of
        // its name in the text, so A and B both change.
        ApolloToggleManagerTest.putToggle("Android_tts_badcase_171115_share_toggle",
                "{\"allow\":true,\"params\":{\"mandarinBadCaseList\":\"A:Alpha;B:Bravo\"}}");
        assertEquals("go to Alpha Bravo", EmbeddedTtsEngine.applyBadCase("go to A B"));
    }
}
