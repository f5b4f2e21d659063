/*
 * Cuts a byte message into numbered packets and rebuilds the message from them on the receiving
 * side. split appends a one-byte checksum and takes the next message id from the shared sequence
 * counter. It then prefixes each SEGMENT_SIZE chunk with a five-byte header. merge parses that
 * header from one packet and hands a Segment to addSegment, which gathers segments per message id
 * in segmentCache until the count carried in the header is reached; the chunks are then joined,
 * the cache entry removed and the trailing checksum verified. split and merge are static
 * synchronized, so they share one lock on the class.
 */
package k;

import i.ArrayUtil;
import i.ByteUtil;
import l.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageSegmenter {

    /**
     * Payload bytes per packet; each packet adds HEADER_SIZE header bytes in front of them.
     */
    public static final int SEGMENT_SIZE = 15;

    public static final int HEADER_SIZE = 5;

    public static final int SPLIT_FLAG = 1;

    public static final int BYTE_RANGE = 256;

    /**
     * How many ids the oldest cached message may lag behind the incoming one, counted forward
     * modulo 256, before addSegment evicts it.
     */
    public static final int MAX_CACHE_DISTANCE = 10;

    /**
     * Message ids run from 0 to 255 so they fit one header byte; split wraps the counter back to 0
     * on reaching this value.
     */
    public static final int MAX_SEQUENCE = 256;

    public static final int MAX_SEGMENTS = 256;

    /**
     * Id for the next call to split; it is advanced only after all packets are built, so empty,
     * oversized or failed input does not consume an id.
     */
    public static int sequence = 0;

    /**
     * Partial messages keyed by message id; insertion order makes the first entry the oldest
     * message still waiting, which the eviction step relies on.
     */
    public static LinkedHashMap<Integer, List<Segment>> segmentCache = new LinkedHashMap<>();

    public static synchronized byte[] merge(byte[] inputData) {
        long begin;
        byte[] result;
        if (inputData == null) {
            return null;
        }
        begin = System.currentTimeMillis();
        byte[] headerBytes = ArrayUtil.copyOfRange(inputData, 0, HEADER_SIZE);
        if (headerBytes == null || headerBytes.length < HEADER_SIZE) {
            return null;
        }
        // Header as written by split(): flag, message id, segment count, segment index, payload length
        int splitFlag = ByteUtil.toUnsignedInt(headerBytes[0]);
        int msgId = ByteUtil.toUnsignedInt(headerBytes[1]);
        int segmentCount = ByteUtil.toUnsignedInt(headerBytes[2]);
        int segmentIndex = ByteUtil.toUnsignedInt(headerBytes[3]);
        int segmentLength = ByteUtil.toUnsignedInt(headerBytes[4]);
        // The payload is what follows the header; addSegment later compares its length with the
        // header's length byte.
        byte[] segmentData = ArrayUtil.copyOfRange(inputData, HEADER_SIZE, inputData.length - HEADER_SIZE);

        Segment segment = new Segment(splitFlag, msgId, segmentCount, segmentIndex, segmentLength, segmentData);

        result = addSegment(segment);
        LogUtil.log("[Merge] cost:" + (System.currentTimeMillis() - begin));
        return result;
    }

    /**
     * Returns the full message once its last missing segment arrives, else null; null also comes
     * back when a chunk's length disagrees with its header or the checksum fails, and in both
     * cases the message's cache entry is already gone.
     */
    public static byte[] addSegment(Segment segment) {
        byte[] result = null;
        int sum;
        LogUtil.log("[Merge] seg msg:" + segment.getMsgId() + "; seg index:" + segment.getSegmentIndex() + "; seg count:" + segment.getSegmentCount());
        List<Segment> segments = segmentCache.get(segment.getMsgId());
        if (segments == null) {
            segments = new ArrayList<>();
            segmentCache.put(segment.getMsgId(), segments);
        }
        segments.add(segment);
        // Completion is judged by how many segments are cached for the id, compared with the count
        // carried by the segment just added.
        if (segment.getSegmentCount() == segments.size()) {
            // Segments may arrive in any order, so they are put into Segment's natural order
            // before joining.
            Collections.sort(segments);
            List<byte[]> byteList = new ArrayList<>();
            for (Segment seg : segments) {
                if (seg == null) {
                    continue;
                }
                byte[] data = seg.getData();
                if (data == null) {

                    continue;
                }
                // A single chunk of the wrong size makes the whole message unusable, so all its
                // segments are dropped rather than kept.
                if (data.length != seg.getDataLength()) {
                    segmentCache.remove(segment.getMsgId());
                    return null;
                }
                byteList.add(data);
            }
            result = ArrayUtil.concat(byteList);
            segmentCache.remove(segment.getMsgId());
        }
        // Drop the oldest cached message once it falls too far behind the current one
        Iterator<Map.Entry<Integer, List<Segment>>> it = segmentCache.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<Integer, List<Segment>> entry = it.next();
            int firstMsgId = entry.getKey();
            // Adding 256 before the modulo keeps the distance positive across the id wrap: current
            // 3 and first 250 give 9, so the entry stays, while current 5 gives 11 and it is
            // evicted. Only one entry is checked per call, and when the current message is itself
            // the first entry the distance is 0.
            int distance = (segment.getMsgId() + BYTE_RANGE - firstMsgId) % BYTE_RANGE;

            if (distance >= MAX_CACHE_DISTANCE) {
                LogUtil.log(String.format("[Merge] remove first cache, current msgId:%s, first msgId:%s", segment.getMsgId(),
                        firstMsgId));
                it.remove();
            }
        }
        // The last byte of the merged data is the checksum of the bytes before it
        if (result != null && result.length > 1) {
            // Bytes are summed as signed values, so 0xFF adds -1, matching split. Example: data
            // bytes 0x10 and 0x20 sum to 48, so the last byte must be 48. The returned array still
            // ends with the checksum byte.
            sum = 0;
            for (int i = 0; i < result.length - 1; i++) {
                sum += result[i];
            }
            LogUtil.log(String.format("[Merge] calculate sum:%s, check sum:%s", Math.abs(sum) % BYTE_RANGE,
                    ByteUtil.toUnsignedInt(result[result.length - 1])));
            if (Math.abs(sum) % BYTE_RANGE != ByteUtil.toUnsignedInt(result[result.length - 1])) {
                LogUtil.log("[Merge] invalid data, check sum is incorrect");
                return null;
            }
        }
        return result;
    }

    /**
     * Appends a checksum byte, then cuts the data into segments that all share one message id.
     * Null or empty input gives an empty list. 256 or more segments throws.
     */
    public static synchronized List<byte[]> split(byte[] inputData) {
        long begin = System.currentTimeMillis();

        if (inputData == null || inputData.length == 0) {
            return new ArrayList<>();
        }
        int sequenceBase = 0;
        // Once the counter reaches MAX_SEQUENCE it restarts at 0, so ids cycle through 0 to 255.
        if (sequence >= MAX_SEQUENCE) {

            sequence = sequenceBase;
        } else {
            sequenceBase = sequence;
        }
        int sum = 0;
        for (byte b : inputData) {
            sum += b;
        }
        LogUtil.log("[Split] check sum:" + Math.abs(sum) % BYTE_RANGE);
        // The checksum byte is appended before cutting, so it travels in the last segment and
        // counts toward the segment total.
        inputData = ArrayUtil.append(inputData, new byte[]{ByteUtil.intToBytes(Math.abs(sum) %
                BYTE_RANGE)[3]});

        int remainLength = inputData.length % SEGMENT_SIZE;
        // Example: 30 bytes plus the checksum make 31, which is 2 full segments and a remainder of
        // 1, so 3 segments. The count must fit in one header byte, so at most 255 segments, which
        // allows 3825 bytes including the checksum.
        int segmentCount = (inputData.length / SEGMENT_SIZE) + (remainLength > 0 ? 1 : 0);
        if (segmentCount >= MAX_SEGMENTS) {
            throw new IllegalArgumentException("Data size too large");
        }

        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < segmentCount; i++) {

            byte splitFlag = ByteUtil.intToBytes(SPLIT_FLAG)[3];

            // The second header byte is the id merge groups segments by; every packet of one call
            // carries the same value.
            byte index = ByteUtil.intToBytes(sequenceBase)[3];

            byte count = ByteUtil.intToBytes(segmentCount)[3];

            // The segment's position within the message, which merge reads from the fourth header
            // byte.
            byte serial = ByteUtil.intToBytes(i)[3];


            byte[] content = ArrayUtil.copyOfRange(inputData, i * SEGMENT_SIZE, SEGMENT_SIZE);

            // The length byte comes from the chunk actually copied, so it always agrees with the
            // data this packet carries.
            byte[] length = ByteUtil.intToBytes(content.length);
            byte[] header = new byte[]{splitFlag, index, count, serial, length[3]};

            List<byte[]> segments = new ArrayList<>();
            segments.add(header);
            segments.add(content);
            byte[] result = ArrayUtil.concat(segments);
            // If joining fails the whole call returns null and the counter is not advanced.
            if (result == null) {

                return null;
            }
            packets.add(result);
        }
        sequence++;
        LogUtil.log("[Split] cost:" + (System.currentTimeMillis() - begin));
        return packets;
    }


}
