/*
 * Contract for receiving each GNSS measurement batch as one string.
 */
package sensor;

/** Receives each batch of raw GNSS measurements as text. */
public interface GnssMeasurementsListener {
    void onGnssMeasurements(String eventArgs);
}
