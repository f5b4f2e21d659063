/*
 * Each call brings one audio chunk, an end flag and the progress.
 */
package lx;

/**
 * Receives the synthesized audio of an utterance.
 */
public interface SynthesizerCallback {
    void onAudio(String utteranceId, byte[] audio, boolean end, int progress);
}
