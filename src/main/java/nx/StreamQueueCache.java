/*
 * Regroups an incoming byte stream into fixed 6240-byte audio packets for a player. addPackage
 * appends each chunk to pendingData and enqueues every complete PACKET_SIZE slice, keeping the
 * remainder. setLastPackageReceived(true) pushes that remainder out as one shorter final packet.
 * The player polls with takePacket, which waits briefly instead of blocking. Counter and buffer
 * updates run under the object's monitor, while the queue is itself a thread-safe
 * LinkedBlockingQueue.
 */
package nx;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lx.AudioPacket;
import lx.StreamCache;

/**
 * AudioPackage缓存
 */

public class StreamQueueCache implements StreamCache {
    public int progress;
    public int playedIndex;
    public int writeIndex;
    public boolean lastPackageReceived;
    /**
     * Holds bytes received but not yet enqueued; it is shorter than PACKET_SIZE whenever
     * addPackage returns, and is emptied by a flush or by clearCache.
     */
    public byte[] pendingData = new byte[0];

    public static final int PACKET_SIZE = 6240;

    public LinkedBlockingQueue<AudioPacket> queue = new LinkedBlockingQueue<>();

    @Override
    public synchronized void setLastPackageReceived(boolean lastPackageReceived) {
        SpeechLogger.logD("StreamQueueCache setLastPackageReceived, flag=" + lastPackageReceived
                + ", mPlayedIndex=" + playedIndex + ", mIndex=" + writeIndex + ", bufferSize=" + queue.size());
        this.lastPackageReceived = lastPackageReceived;
        if (lastPackageReceived) {
            // Without this flush, a stream whose length is not a multiple of PACKET_SIZE would
            // leave its tail in pendingData, and that tail would never reach the player.
            flushPendingData();
            SpeechLogger.logD("StreamQueueCache flush remain data completed, bufferSize after flush=" + queue.size());
        }
    }

    public synchronized boolean isLastPackageReceived() {
        return lastPackageReceived;
    }

    @Override
    public synchronized void clearCache() {
        if (null != queue) {
            queue.clear();
        }
        resetCounters();
        // pendingData is dropped here but not by reset, so calling reset alone keeps a partial
        // tail for the next stream.
        pendingData = new byte[0];
        SpeechLogger.logD("clearCache data  buffer size =  " + queue.size());
    }

    @Override
    public synchronized boolean hasPendingPacket() {
        // we won't do this.
        return false;
    }

    @Override
    public synchronized void addPackage(byte[] audioData) {
        if (audioData == null || audioData.length == 0) {
            // skip
            return;
        }
        SpeechLogger.logD("add package="+audioData.length);
        // 数据缓存对齐处理
        byte[] allData = new byte[pendingData.length + audioData.length];
        System.arraycopy(pendingData, 0, allData, 0, pendingData.length);
        System.arraycopy(audioData, 0, allData, pendingData.length, audioData.length);
        pendingData = allData;

        // 将所有 PacketSize 大小的 package 加入队列
        while (pendingData.length >= PACKET_SIZE) {
            byte[] dataToAdd = new byte[PACKET_SIZE];
            System.arraycopy(pendingData, 0, dataToAdd, 0, PACKET_SIZE);
            AudioPacket packet = new AudioPacket();
            packet.audioData = dataToAdd;
            packet.index = writeIndex;
            packet.progress = progress;
            addPacket(packet);
            writeIndex++;

            // 更新剩余数据
            byte[] remainData = new byte[pendingData.length - PACKET_SIZE];
            System.arraycopy(pendingData, PACKET_SIZE, remainData, 0, remainData.length);
            pendingData = remainData;
        }
    }

    public final void resetCounters() {
        progress = writeIndex = playedIndex = 0;
        lastPackageReceived = false;
    }

    @Override
    public AudioPacket takePacket() {
        AudioPacket packet = null;
        try {
            // Waits at most 10 ms and returns null on an empty queue, so callers must treat null
            // as "nothing yet" rather than as the end of the stream.
            packet = queue.poll(10, TimeUnit.MILLISECONDS);
            if (packet == null) {
                return null;
            }
            synchronized (this) {
                ++playedIndex;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return packet;
    }

    @Override
    public synchronized boolean isAllDataFetchedByPlayer() {
        // The tail packet from a flush reuses writeIndex without advancing it, so after that
        // packet is taken playedIndex can exceed writeIndex by one; the >= comparison accepts
        // that.
        boolean allDataFetched = lastPackageReceived && playedIndex >= writeIndex
                && queue.isEmpty();
        if (allDataFetched) {
            SpeechLogger.logD("StreamQueueCache isAllDataFetchedByPlayer=true, mPlayedIndex="
                    + playedIndex + ", mIndex=" + writeIndex + ", bufferSize=" + queue.size());
        }
        return allDataFetched;
    }

    public synchronized void flush() {
        if (pendingData.length > 0) {
            AudioPacket packet = new AudioPacket();
            packet.audioData = pendingData;
            packet.index = writeIndex;
            packet.progress = progress;
            addPacket(packet);
            pendingData = new byte[0];
        }
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized int getPlayedIndex() {
        return playedIndex;
    }

    /**
     * Not synchronized itself; setLastPackageReceived reaches it while already holding the
     * monitor. The body matches flush.
     */
    public final void flushPendingData() {
        if (pendingData.length > 0) {
            AudioPacket packet = new AudioPacket();
            packet.audioData = pendingData;
            packet.index = writeIndex;
            packet.progress = progress;
            addPacket(packet);
            pendingData = new byte[0];
        }
    }

    public final void addPacket(AudioPacket packet) {
        this.queue.add(packet);
    }

    public synchronized void enqueue(AudioPacket packet) {
        queue.add(packet);
    }

    public synchronized int getWriteIndex() {
        return writeIndex;
    }


    @Override
    public synchronized void reset() {
        progress = writeIndex = playedIndex = 0;
        lastPackageReceived = false;
    }

}
