package h0;

/**
 * GPS定位信息
 *
 */
public class GpsLocation {
    /**
     * 纬度
     */
    public double latitude = 0;
    /**
     * 经度
     */
    public double longitude = 0;
    /**
     * 海拔
     */
    public double altitude = 0;
    /**
     * 精度
     */
    public int accuracy = 0;
    /**
     * 方向 ( -1 表示没有方向 ).
     * GPS行驶方向
     */
    public float direction = -1;
    /**
     * 速度.
     * GPS 速度
     */
    public float velocity = 0;
    /**
     * 时间.
     * GPS 时间
     */
    public long time = 0;
    /**
     * provider starts as an empty string and isCache as false until a location source fills them.
     */
    public String provider = "";
    public boolean isCache = false;

    /**
     * 客户端本地处理时间
     */
    public long localTime = 0;

}
