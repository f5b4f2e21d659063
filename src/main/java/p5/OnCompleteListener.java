/*
 * Single-method callback signalling that work has finished; VoiceController.toggle accepts one.
 */
package p5;

public interface OnCompleteListener {
  void onComplete();
}
