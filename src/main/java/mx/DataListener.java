package mx;

/**
 * Receives synthesized audio as a buffer and the count of valid bytes in it.
 */
public interface DataListener {
    int onData(byte[] data,int length);
}
