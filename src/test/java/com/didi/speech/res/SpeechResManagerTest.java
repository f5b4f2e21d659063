/*
 * Checks where the speech resource manager places resources, and that its download list is read
 * from a remote-config toggle. A name never recorded resolves to filesDir/speech_res/<name>, while
 * a name recorded in SpeechResSP returns the recorded path as is. Toggles are written through a
 * test helper.
 */
package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.speech.res.download.DownloadModel;
import com.didi.speech.res.store.SpeechResSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import c70.ApolloToggleManagerTest;
import dx.SpeechResConfig;

@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {

    @Test
    public void resourcesAreRecordedFilesUnderTheAppsFiles() {
        Context app = RuntimeEnvironment.getApplication();
        File expected = new File(app.getFilesDir(), "speech_res/wake_word");
        assertEquals(expected.getPath(), SpeechResManager.Companion.getInstance().getTtsRes("wake_word", true).path);

        // A recorded path overrides the default files-dir location for that name.
        SpeechResSP.instance.record("voice_pkg", "/data/voice.bin");
        assertEquals("/data/voice.bin",
                SpeechResManager.Companion.getInstance().getAssistantRes("voice_pkg", false).path);
    }

    @Test
    public void resListComesFromTheRemoteConfig() {
        // With no toggle stored, the list is empty rather than null.
        assertTrue(SpeechResConfig.INSTANCE.getResList().isEmpty());
        ApolloToggleManagerTest.putToggle("Android_detect_res_download",
                "{\"allow\":true,\"params\":{\"resList\":\"[{\\\"resType\\\":\\\"tts\\\",\\\"url\\\":\\\"u\\\"}]\"}}");
        assertTrue(SpeechResConfig.INSTANCE.isResDownloadEnabled());
        List<DownloadModel> list = SpeechResConfig.INSTANCE.getResList();
        assertEquals(1, list.size());
        assertEquals("tts", list.get(0).resType);
        // Malformed JSON gives an empty list.
        ApolloToggleManagerTest.putToggle("Android_detect_res_download",
                "{\"allow\":true,\"params\":{\"resList\":\"[{\"}}");
        assertTrue(SpeechResConfig.INSTANCE.getResList().isEmpty());
    }
}
