package com.didi.map.sdk.assistant.business;

import com.didi.sdk.foundation.tts.engine.TtsEngine;

/**
 * The voice assistant's manager: its speech goes out through the app's TTS engine.
 */
public class VoiceManager {

  private static final VoiceManager INSTANCE = new VoiceManager();

  public static VoiceManager getInstance() {
    return INSTANCE;
  }

  /** Whether the assistant's speech is playing. */
  public boolean isPlaying() {
    return TtsEngine.isSpeaking();
  }
}
