package n8;

import android.content.Context;

/**
 * 版本号工具类
 */
public class VersionUtils {
    /**
     * 返回版本名称
     *
     * @param context Context
     * @return 版本名称字符串
     */
    public static String getVersionName(Context context) {
        return s40.SystemUtils.getVersionName();
    }

    /**
     * 返回版本号
     *
     * @param context Context
     * @return 版本号
     */
    public static int getVersionCode(Context context) {
        return s40.SystemUtils.getVersionCode();
    }
}
