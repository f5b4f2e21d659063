/*
 * Contract for a voice component that can be started, stopped or toggled with a completion
 * callback, configured, and asked whether it is ready.
 */
package p5;

public interface VoiceController {

  void setText(String text);

  void toggle(boolean force, OnCompleteListener listener);

  void setVolume(float value);

  void stop();

  void setMode(int mode);

  void start();

  void setEnabled(boolean enable);

  void setMuted(boolean muted);

  boolean isReady();

  void onEvent(String event, String text);
}
