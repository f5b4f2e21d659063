package oz;

import android.content.Context;

/**
 * app实现直接的配置
 */
public interface AppConfig {

    /**
     * app name
     */
    default String getAppName() {
        // Implementations that do not override this report an empty app name.
        return "";
    }

    /**
     * 获取上下文对象
     *
     * @return app上下文
     */
    Context getAppContext();

    /**
     * 是否启用
     *
     * @return true则启用
     */
    boolean isEnabled();
}
