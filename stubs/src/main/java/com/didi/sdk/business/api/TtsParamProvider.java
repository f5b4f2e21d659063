// Stand-in for the business API's TTS parameters: the extra parameter is the `extra_param` of the
// `tts_params` settings; absent, null.
package com.didi.sdk.business.api;

import android.content.Context;

public class TtsParamProvider {
    private static final TtsParamProvider INSTANCE = new TtsParamProvider();

    public static TtsParamProvider getInstance() {
        return INSTANCE;
    }

    public String getExtraParam() {
        return AppContextProvider.getInstance().getAppContext()
                .getSharedPreferences("tts_params", Context.MODE_PRIVATE).getString("extra_param", null);
    }
}
