/*
 * Looks up Apollo toggles by name through a shared ToggleSource and, when a Reporter is set,
 * reports each name's toggle once per manager. The plain getToggle overloads always ask the source
 * directly. getCachedToggle goes through a static map shared by every instance, so a toggle
 * fetched once is reused by later cached lookups.
 */
package c70;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;

public class ApolloToggleManager {


    public static final ToggleSource DEFAULT_SOURCE = new ApolloToggleSource();
    /**
     * Created lazily on the first fetchToggle call; because it is static, cached toggles are
     * shared by every manager.
     */
    public static HashMap<String, IToggle> toggleCache = null;

    public Reporter reporter;
    /**
     * Records which names this instance has already reported, so a second manager reports the same
     * name again.
     */
    public HashMap<String, Boolean> reported = new HashMap<>();

    /**
     * 获取一个 Apollo Toggle  实体
     *
     * @param name Toggle 标识
     * @return Apollo Toggle   实体
     */
    public IToggle getToggle(String name, boolean asynSDK) {
        return fetchToggle(name, asynSDK, false);
    }


    /**
     * 获取一个 Apollo Toggle  实体, 不开启异步加载能力
     *
     * @param name Toggle 标识
     * @return Apollo Toggle   实体
     */
    public IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    public final IToggle fetchToggle(String name, boolean asynSDK, boolean useCache) {
        if (toggleCache == null) {
            toggleCache = new HashMap<>();
        }
        String tag = "";
        IToggle toggle = null;
        if (useCache) {
            tag = "[cache]";
            toggle = toggleCache.get(name);
        }
        // A cache miss, or any call with useCache false, asks the source; a null result is stored
        // but still counts as a miss on the next call.
        if (toggle == null) {
            toggle = DEFAULT_SOURCE.getToggle(name, asynSDK);
            if (useCache) {
                toggleCache.put(name, toggle);
            }
            tag = "[apollo]";
        }
        // 每个 Toggle 只上报一次
        if (reporter != null && toggle != null && !TextUtils.isEmpty(name)) {
            Boolean reportState = reported.get(name);
            if (reportState != null) {
                return toggle;
            }
            reported.put(name, true);
            reporter.report(name, tag + toggle.toJsonObject().toString());
        }
        return toggle;
    }

    public IToggle getCachedToggle(String name) {
        return fetchToggle(name, false, true);
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public interface Reporter {
        void report(String toggleName, String value);
    }
}
