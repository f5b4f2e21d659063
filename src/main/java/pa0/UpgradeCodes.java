package pa0;

/**
 * 升级状态码以及自定义代码
 *
 */
public final class UpgradeCodes {

    // 消息：APP升级检查开始
    public static final int MSG_CHECK_LOADING_BEGIN = 1;
    // 消息：APP升级检查结束
    public static final int MSG_CHECK_LOADING_END = 2;
    // 消息：APP下载开始
    public static final int MSG_DOWNLOAD_APK_BEGIN = 3;
    // 消息：APP下载中
    public static final int MSG_DOWNLOAD_APK_DOING = 4;
    // 消息：APP下载完成
    public static final int MSG_DOWNLOAD_APK_END = 5;

    // 错误：获取本地文件名失败
    public static final int ERROR_GET_LOCAL_APK_FILE_NAME = -1;
    // 错误：获取本地文件MD5值失败
    public static final int ERROR_GET_LOCAL_APK_MD5 = -2;
    // 错误：请求升级推送错误
    public static final int ERROR_REQUEST_APK_UPGRADE_MSG = -3;
    // 错误：响应升级消息错误
    public static final int ERROR_RESPONSE_APK_UPGRADE_MSG = -4;
    // 错误：APK文件下载失败
    public static final int ERROR_DOWNLOAD_APK_ERROR = -5;
    // 错误：终止APK文件下载
    public static final int ERROR_DOWNLOAD_APK_STOP = -6;
    // 错误：删除文件错误
    public static final int ERROR_DOWNLOAD_APK_DELETE = -7;
    // 错误：升级错误
    public static final int ERROR_RESPONSE_APK_UPGRADE_ERROR = -8;
    // 错误：升级没有足够空间
    public static final int ERROR_OTA_NO_ENOUGH_SPACE =  -9;
    // 错误：升级的时候OTA JNI返回失败
    public static final int ERROR_OTA_JNI =  -10;

}
