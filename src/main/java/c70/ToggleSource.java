package c70;

import com.didichuxing.apollo.sdk.IToggle;

/**
 * Abstracts where toggles come from, so the manager can be given a different source than the
 * default one.
 */
public interface ToggleSource {
    /**
     * 获取一个 Apollo Toggle  实体
     *
     * @param name    Toggle 标识
     * @param asynSDK 是否开启异步加载能力
     * @return Apollo Toggle   实体
     */
    IToggle getToggle(String name, boolean asynSDK);

    /**
     * 获取一个 Apollo Toggle  实体
     *
     * @param name Toggle 标识
     * @return Apollo Toggle   实体
     */
    IToggle getToggle(String name);
}
