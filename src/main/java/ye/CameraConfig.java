package ye;

/** How the camera's frames are recorded: the scale of the encoded size, orientation, rotation. */
public class CameraConfig {
    private final float scale;
    private final boolean landscape;
    private final int rotation;

    public CameraConfig(float scale, boolean landscape, int rotation) {
        this.scale = scale;
        this.landscape = landscape;
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public int getRotation() {
        return rotation;
    }
}
