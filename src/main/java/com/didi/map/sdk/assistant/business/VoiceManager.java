/*
 * An eager singleton: creating it registers both it and its MultiTurnPresenter with the default
 * EventBus. It tracks the current session id and the page the assistant is on. Playing state comes
 * from TtsEngine.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.sdk.foundation.tts.engine.TtsEngine;

import app.session.LibraryMarker;
import app.voiceview.VoicePresenter;
import org.greenrobot.eventbus.EventBus;
import p5.MainThreadHandler;
import p5.MultiTurnPresenter;

/**
 * The voice assistant's manager: its speech goes out through the app's TTS engine. It holds the
 * current session and the multi-turn presenter, both on the default EventBus.
 */
public class VoiceManager {

  private static final VoiceManager INSTANCE = new VoiceManager();

  /**
   * Cleared by cancel, and by removePresenter when the presenter's id matches. It is not volatile,
   * unlike page.
   */
  public String mCurSessionId;
  public final MultiTurnPresenter multiTurnPresenter = new MultiTurnPresenter();

  private VoiceManager() {
    EventBus.getDefault().register(this);
    EventBus.getDefault().register(multiTurnPresenter);
  }

  public static VoiceManager getInstance() {
    return INSTANCE;
  }

  /** Whether the assistant's speech is playing. */
  public boolean isPlaying() {
    return TtsEngine.isSpeaking();
  }

  /** The assistant's resources come with the speech resources: the callback runs on the main thread. */
  public void downloadResource(Context context, Runnable callback) {
    // Does no work of its own before posting the callback to MainThreadHandler.
    MainThreadHandler.post(callback);
  }

  /** Ends the current session. */
  public void cancel(int reason) {
    // Only the session id is cleared, whatever the reason.
    mCurSessionId = null;
  }

  /** A presenter whose view is gone: ends its session if it is the current one. */
  public void removePresenter(VoicePresenter presenter) {
    // The presenter is marked destroyed even when it is not current. The null check keeps equals
    // from being called on a missing id, and a null mCurSessionId never matches.
    presenter.markDestroyed();
    if (presenter.getSessionId() != null && presenter.getSessionId().equals(mCurSessionId)) {
      mCurSessionId = null;
    }
  }

  public void onMultiTurnFinishEvent(LibraryMarker event) {
    multiTurnPresenter.finish();
  }

  /** The page the assistant serves ("navi_page", "main_page"). */
  public volatile String page;
  /**
   * Set by onNavPageEnter and cleared by onNavPageExit or release, separately from page.
   */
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
    // Clears page and inNavPage but leaves mCurSessionId as it is.
    page = null;
    inNavPage = false;
  }
}
