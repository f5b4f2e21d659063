/*
 * Implementers get one call, onRelease, which carries no data.
 */
package api;

public interface OneAudioListener {
    void onRelease();
}
