/*
 * Holds one packet's header values and payload in final fields. compareTo looks only at the index,
 * so segments must be grouped by msgId before sorting; indices 2, 0, 1 sort to 0, 1, 2.
 */
package k;

/**
 * One packet of a split message, as its header describes it (the split flag is not kept).
 * Segments order by their index.
 */
public class Segment implements Comparable<Segment> {

    private final int msgId;
    private final int segmentCount;
    private final int segmentIndex;
    private final int dataLength;
    /**
     * The array is kept as passed, not copied, so later writes by the caller show through getData;
     * dataLength is stored as given.
     */
    private final byte[] data;

    public Segment(int splitFlag, int msgId, int segmentCount, int segmentIndex, int dataLength, byte[] data) {
        this.msgId = msgId;
        this.segmentCount = segmentCount;
        this.segmentIndex = segmentIndex;
        this.dataLength = dataLength;
        this.data = data;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public int getDataLength() {
        return dataLength;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int compareTo(Segment other) {
        return Integer.compare(segmentIndex, other.segmentIndex);
    }
}
