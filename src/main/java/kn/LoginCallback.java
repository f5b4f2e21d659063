package kn;

import tt.KeepAnnotation;

/**
 * 获取登录结果的callback
 */
@KeepAnnotation
public interface LoginCallback {

    /**
     * 登录结果
     *
     * @param user 登录结果的JSON字符串
     */
    void onResult(String user);

}
