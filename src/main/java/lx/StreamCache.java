/*
 * Declares how raw audio bytes are added and taken back as packets, with flags for the last
 * package and for full fetching.
 */
package lx;

/**
 * Audio packets between the synthesizer and the player.
 */
public interface StreamCache {
    void setLastPackageReceived(boolean lastPackageReceived);

    void clearCache();

    boolean hasPendingPacket();

    void addPackage(byte[] audioData);

    AudioPacket takePacket();

    boolean isAllDataFetchedByPlayer();

    void reset();
}
