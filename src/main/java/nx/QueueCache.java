/*
 * Buffers synthesized audio chunks in a blocking queue, one AudioPacket per chunk with no
 * regrouping. A producer fills it through addPackage and a player drains it through takePacket.
 * writeIndex counts packets added and playedIndex counts packets taken. The producer marks the end
 * with setLastPackageReceived, and isAllDataFetchedByPlayer reports true only once that mark is
 * set and every added packet has been taken.
 */
package nx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;

import lx.AudioPacket;
import lx.StreamCache;

/**
 * AudioPackage缓存
 */

public class QueueCache implements StreamCache {
    public int progress;
    public int playedIndex;
    public int writeIndex;
    /**
     * Set by the producer once no more chunks will arrive; reset clears it.
     */
    public boolean lastPackageReceived;

    public LinkedBlockingQueue<AudioPacket> queue = new LinkedBlockingQueue<>();

    @Override
    public void setLastPackageReceived(boolean lastPackageReceived) {
        this.lastPackageReceived = lastPackageReceived;
    }

    public boolean isLastPackageReceived() {
        return lastPackageReceived;
    }

    @Override
    public void clearCache() {
        if (null != queue) {
            queue.clear();
        }
        reset();
        SpeechLogger.logD("clearCache data  buffer size =  " + queue.size());
    }

    @Override
    public boolean hasPendingPacket() {
        // we won't do this.
        return false;
    }

    @Override
    public synchronized void addPackage(byte[] audioData) {
        AudioPacket packet = new AudioPacket();
        packet.audioData = audioData;
        packet.index = writeIndex;
        // progress is only zeroed by reset and never advanced here, so every packet carries
        // whatever the public field holds at that moment.
        packet.progress = progress;
        addPacket(packet);
        writeIndex++;
    }

    @Override
    public AudioPacket takePacket() {
        AudioPacket packet = null;
        try {
            // take blocks until a packet arrives; if interrupted, the method returns null and
            // playedIndex stays unchanged.
            packet = queue.take();
            ++playedIndex;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return packet;
    }

    @Override
    public boolean isAllDataFetchedByPlayer() {
        // All three conditions must hold; the end flag alone is not enough while packets remain
        // queued.
        return lastPackageReceived && playedIndex >= writeIndex
                && queue.isEmpty();
    }

    public int getProgress() {
        return progress;
    }

    public int getPlayedIndex() {
        return playedIndex;
    }

    public void addPacket(AudioPacket packet) {
        synchronized (queue) {
            queue.add(packet);
        }
    }

    public int getWriteIndex() {
        return writeIndex;
    }

    @Override
    public void reset() {
        progress = writeIndex = playedIndex = 0;
        lastPackageReceived = false;
    }

}
