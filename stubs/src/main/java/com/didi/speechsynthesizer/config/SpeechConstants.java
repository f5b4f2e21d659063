// Stand-in for the speech synthesizer SDK's constants: the asset names of its two models.
package com.didi.speechsynthesizer.config;

public class SpeechConstants {
    public static final String TTS_SPEECH_MODLE = "tts/speech_model.dat";
    public static final String TTS_TEXT_MODLE = "tts/text_model.dat";
}
