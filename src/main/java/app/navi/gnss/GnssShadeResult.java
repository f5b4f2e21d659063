/*
 * Holds a GNSS shading result measured against a base direction: for the clockwise and
 * anticlockwise sides it keeps a shade tag and the average satellite SNR. All fields are public
 * and are also exposed through plain getters and setters, so callers may use either. Nothing is
 * computed here; other code fills the values in.
 */
package app.navi.gnss;

public class GnssShadeResult {

    /**
     * Both tag fields start at -1, the same value as UNKNOWN, so a result nobody has filled in
     * reads as UNKNOWN and not as NOT_SHADE.
     */
    public static final int SHADE = 1;
    public static final int NOT_SHADE = 0;
    public static final int UNKNOWN = -1;

    /**
     * 基线方向
     */
    public float baseDirection;
    /**
     * 顺时针方向遮挡情况
     */
    public int clockwiseShadeTag = -1;
    /**
     * 逆时针方向遮挡情况
     */
    public int anticlockwiseShadeTag = -1;
    /**
     * 顺时针方向卫星平均SNR
     */
    public float clockwiseSnrAvg;
    /**
     * 逆时针方向卫星平均SNR
     */
    public float anticlockwiseSnrAvg;

    public float getAnticlockwiseSnrAvg() {
        return anticlockwiseSnrAvg;
    }

    public void setClockwiseSnrAvg(float clockwiseSnrAvg) {
        this.clockwiseSnrAvg = clockwiseSnrAvg;
    }

    public int getAnticlockwiseShadeTag() {
        return anticlockwiseShadeTag;
    }

    public void setAnticlockwiseSnrAvg(float anticlockwiseSnrAvg) {
        this.anticlockwiseSnrAvg = anticlockwiseSnrAvg;
    }

    public float getBaseDirection() {
        return baseDirection;
    }

    public int getClockwiseShadeTag() {
        return clockwiseShadeTag;
    }

    public void setBaseDirection(float baseDirection) {
        this.baseDirection = baseDirection;
    }

    public void setClockwiseShadeTag(int clockwiseShadeTag) {
        this.clockwiseShadeTag = clockwiseShadeTag;
    }

    public float getClockwiseSnrAvg() {
        return clockwiseSnrAvg;
    }

    public void setAnticlockwiseShadeTag(int anticlockwiseShadeTag) {
        this.anticlockwiseShadeTag = anticlockwiseShadeTag;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order; an SNR average that was never set prints as
        // 0.0.
        return "GnssShadeIdentifyResult{" +
                "baseDirection=" + baseDirection +
                ", clockwiseShadeTag=" + clockwiseShadeTag +
                ", anticlockwiseShadeTag=" + anticlockwiseShadeTag +
                ", clockwiseSnrAvg=" + clockwiseSnrAvg +
                ", anticlockwiseSnrAvg=" + anticlockwiseSnrAvg +
                '}';
    }
}
