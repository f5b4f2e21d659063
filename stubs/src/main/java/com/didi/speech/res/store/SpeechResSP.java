// Stand-in for the speech resource SDK's store: the file of each resource type, recorded in the
// `speech_res` SharedPreferences; a type never recorded lies at files/speech_res/<type>.
package com.didi.speech.res.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class SpeechResSP {
    public static final SpeechResSP instance = new SpeechResSP();

    private SharedPreferences prefs;
    private File dir;

    public void init(Context context) {
        prefs = context.getSharedPreferences("speech_res", Context.MODE_PRIVATE);
        dir = new File(context.getFilesDir(), "speech_res");
    }

    public String pathOf(String resType) {
        return prefs.getString(resType, new File(dir, resType).getPath());
    }

    public void record(String resType, String path) {
        prefs.edit().putString(resType, path).apply();
    }

    public AssistantRes getAssistantRes(String resType) {
        return new AssistantRes(resType, pathOf(resType));
    }

    public TTSRes getTtsRes(String resType) {
        return new TTSRes(resType, pathOf(resType));
    }
}
