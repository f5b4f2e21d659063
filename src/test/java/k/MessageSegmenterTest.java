/*
 * Checks splitting a message into header-prefixed packets and merging them back: packets may
 * arrive in any order, merge returns null until the set is complete, and the result carries a
 * one-byte checksum after the data. It also covers a corrupted payload byte, a packet too short
 * for a header, empty input, and input that needs more segments than one header byte can count.
 */
package k;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageSegmenterTest {

    private static byte[] message(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // The values vary by position, some negative after the cast, so corrupting or
            // misplacing a byte changes the data.
            data[i] = (byte) (i * 7 - 100);
        }
        return data;
    }

    @Test
    public void packetsMergeBackInAnyOrderWithTheChecksumLast() {
        byte[] data = message(40);
        List<byte[]> packets = MessageSegmenter.split(data);
        // 40 data bytes plus the checksum make 41, split into 15, 15 and 11, each with a 5-byte
        // header.
        assertEquals(3, packets.size());
        assertEquals(5 + 15, packets.get(0).length);
        assertEquals(5 + 11, packets.get(2).length);
        assertNull(MessageSegmenter.merge(packets.get(2)));
        assertNull(MessageSegmenter.merge(packets.get(0)));
        byte[] merged = MessageSegmenter.merge(packets.get(1));
        // Feeding the packets as 2, 0, then 1 shows that order does not matter; the last of the 41
        // bytes is the checksum.
        assertEquals(41, merged.length);
        assertArrayEquals(data, Arrays.copyOf(merged, 40));
    }

    @Test
    public void corruptPayloadFailsTheChecksum() {
        List<byte[]> packets = MessageSegmenter.split(message(10));
        // Index 7 lies in the payload, past the 5-byte header, so the header still parses but the
        // checksum fails.
        packets.get(0)[7]++;
        assertNull(MessageSegmenter.merge(packets.get(0)));
    }

    @Test
    public void emptyShortAndOversizeInput() {
        assertEquals(0, MessageSegmenter.split(new byte[0]).size());
        // Two bytes cannot hold a header, so merge gives null rather than throwing.
        assertNull(MessageSegmenter.merge(new byte[]{1, 2}));
        // 3825 bytes and the checksum need 256 segments, a count that one header byte cannot hold.
        assertThrows(IllegalArgumentException.class, () -> MessageSegmenter.split(new byte[255 * 15]));
    }
}
