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

  /** The page the assistant serves ("navi_page", "main_page"). */
  public volatile String page;
  public volatile boolean inNavPage;

  public void setPage(String page) {
    this.page = page;
  }

  public void onNavPageEnter() {
    inNavPage = true;
  }

  public void onNavPageExit() {
    inNavPage = false;
  }

  /** Forgets the page the assistant served. */
  public void release() {
    page = null;
    inNavPage = false;
  }
}
