/*
 * Marker that adds a tilt-angle setter, and unlike the inherited setters, setTiltAngle declares no
 * checked exception.
 */
package x;

public interface Marker3D extends Marker {

    void setTiltAngle(float tiltAngle);
}
