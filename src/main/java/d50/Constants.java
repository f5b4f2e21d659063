/*
 * Groups fixed values into nested interfaces by concern. These cover configuration names and
 * feature bit masks, retry limits, priority levels, and device, call and event-source codes.
 * Storage names, preference keys, and the numeric codes for risk, result, data source and driving
 * event complete the set.
 */
package d50;

/**
 * 常量
 */
public class Constants {

    /**
     * The MASK_OPEN values are single bits that can be combined, so sensor plus GPS is 0x01 | 0x02
     * = 0x03. MASK_WARNING_JOLT reuses 0x1 and MASK_RULE_VERSION_V5 reuses 0x20, so within one
     * combined mask they cannot be told apart from the sensor and speeding bits.
     */
    public interface ConfigKeys {

        String CONFIG_NAME_MODEL = "tracks_sensor_model_config";
        String CONFIG_NAME_BIZ = "tracks_biz_config_android";
        String CONFIG_NAME_OPEN_MAP = "tracks_open_config_map_android";
        String CONFIG_LIMIT_MAP = "tracks_config_limit_map";
        String CONFIG_OPEN_EXEMPT_DISTRACTION = "tracks_open_exempt_distraction";
        String CONFIG_NAME_OPEN_GULF = "tracks_open_config_gulf_android";

        String PARAM_OMEGA_LIMIT_COMMON = "omega_limit_common";
        String PARAM_OMEGA_LIMIT_HEART_LIMIT = "omega_limit_heart_beat";

        String PARAM_ENABLE_LOG = "enable_log";
        int ENABLE_LOG = 1;

        String PARAM_ENABLE_NETWORK_CACHE = "enable_network_cache";
        int ENABLE_NETWORK_CACHE = 1;

        /** 传感器 */
        int MASK_OPEN_SENSOR = 0x01;
        /** GPS */
        int MASK_OPEN_GPS = 0x02;
        /** 是否开启分心驾驶功能 */
        int MASK_OPEN_DISTRACTION = 0x04;
        /** OBD */
        int MASK_OPEN_OBD = 0x08;
        /** 是否开启加速模型 */
        int MASK_OPEN_ACCELERATION = 0x10;
        /** 超速 */
        int MASK_OPEN_SPEEDING = 0x20;
        /** 定位配置 */
        int MASK_OPEN_LOCATION = 0x40;
        /** 是否开启后台检测 */
        int MASK_OPEN_BACKGROUND = 0x80;
        /** IMU + GPS */
        int MASK_OPEN_IMU_GPS = 0x100;
        /** 碰撞上报 */
        int MASK_OPEN_COLLISION = 0x200;
        /** 行程模块 */
        int MASK_OPEN_RIDE = 0x400;
        /** JOLT预警 */
        int MASK_WARNING_JOLT = 0x1;
        /** 规则版本V5 */
        int MASK_RULE_VERSION_V5 = 0x20;
    }

    /**
     * Retries are capped at 10, and the default interval is in milliseconds, so 5000 means five
     * seconds between tries.
     */
    public interface RetryConfig {
        /** 最大重试次数 */
        int MAX_RETRY_NUM = 10;
        /** 默认重试间隔（毫秒） */
        int DEFAULT_RETRY_INTERVAL = 5000;
        int DEFAULT_RETRY_COUNT = 3;
    }

    /**
     * Levels run from -200 to 200 in steps of 100, with NORMAL at 0.
     */
    public interface Priority {
        int VERY_LOW = -200;
        int LOW = -100;
        int NORMAL = 0;
        int HIGH = 100;
        int VERY_HIGH = 200;
    }

    /**
     * DEVICE_OTHER jumps to 9, so the codes are not a contiguous range.
     */
    public interface DeviceType {
        int DEVICE_DEFAULT = 0;
        int DEVICE_BLUETOOTH = 1;
        int DEVICE_HEADSET = 2;
        int DEVICE_SPEAKER = 3;
        int DEVICE_CAR_PLAY = 4;
        int DEVICE_OTHER = 9;
    }

    public interface CallDirection {
        int CALL_OUT = 1;
        int CALL_IN = 2;
    }

    public interface EventSource {
        /** 电话 */
        int PHONE = 1;
        /** 后台 */
        int BACKGROUND = 2;
    }

    public interface MmkvConfig {
        String ID = "security_tracker_mmkv";
    }

    public interface DbConfig {
        String DATABASE_NAME = "security_tracker_database";
        String TABLE_NAME = "security_tracker_requests";
    }

    /**
     * DriverInfo compares 259 with the driver's biz type when it chooses the key prefix.
     */
    public interface ServiceType {
        /** 顺路拼车 */
        int HITCHHIKING = 259;
    }


    public static final String AUTHORITY_DEVICE_ID = ".provider.securitytracker.deviceid";
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";
    public static final String FILENAME_DEVICE_ID = "device_id.txt";
    public static final String FILEPATH_DEVICE_ID = "/security_tracker/";
    public static final String PATH_DEVICE_ID = "device_id";

    /**
     * Preference file and key names; DriverInfo appends the country and coordinate keys to the
     * driver id before it passes them to KeyUtils.buildKey.
     */
    public static final String SP_DRIVER_INFO = "SP_DRIVER_INFO";
    public static final String SP_KEY_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY";
    public static final String SP_KEY_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE";
    public static final String SP_KEY_WARN_DATA = "SP_KEY_WARN_DATA";
    public static final String SP_KEY_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";
    public static final String SP_KEY_LAST_WARN_WARNING_CITY = "SP_KEY_LAST_WARN_WARNING_CITY";
    public static final String SP_EVENT_PHONE = "SP_EVENT_PHONE";
    public static final String SP_EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";
    public static final String SP_CALL_RECORD = "SP_CALL_RECORD";
    public static final String SP_DRIVER_NAME = "SP_DRIVER_NAME";

    /**
     * Unknown values are written as the string "-1", not as null or empty.
     */
    public static final String STR_UNKNOWN = "-1";

    public static final String PROTOCOL_CHARSET = "UTF-8";

    public static final String VERSION_ACCELERATION_MODEL = "CJ-1.0.0";

    /**
     * RiskType and ResultType share codes 1 to 4 but differ for no result: RiskType.NONE is -1,
     * while ResultType.NONE is 0 and -1 there means ERROR, so codes from one cannot be read as the
     * other.
     */
    public interface RiskType {
        int NONE = -1;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
    }

    public interface ResultType {
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
        int ERROR = -1;
        int TEST = -2;
    }

    /**
     * 数据来源
     */
    public interface DataSource {
        /**
         * Codes start at 1, so 0 matches no listed source.
         */
        int OBD = 1;
        int SENSOR = 2;
        /** GPS坐标 */
        int GPS = 3;
    }

    /**
     * Codes 1 to 4 match RiskType, and 5 appears only here.
     */
    public interface DrivingEvent {
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        /** 急变道 */
        int SWERVE = 3;
        /** 普通变道 */
        int LANE_CHANGING = 4;
        /** 急加速 */
        int NEW_ACCELERATION = 5;
    }
}
