package kn;

import android.content.Context;

import tt.KeepAnnotation;

/**
 * 提供给宿主App的登录提供者
 */
@KeepAnnotation
public interface LoginProvider {

    /**
     * 登录
     */
    void login(Context context, LoginCallback callback);
}
