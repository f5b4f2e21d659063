/*
 * Callback for a result carrying an mp3Path and text, an error with a code, or progress updates.
 */
package p5;

public interface ResultListener {

  void onResult(String mp3Path, String text);

  void onError(Exception e, int errorCode);

  void onProgress(long speechId, long speechVolumn);
}
