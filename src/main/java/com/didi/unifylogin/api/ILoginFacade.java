/*
 * Declares the module's single initialization call, which takes a context and its configuration
 * parameters.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILoginFacade {
    /**
     * 登录初始化入口
     * @param loginInitParam 登录模块配置参数
     */
    void init(@NonNull Context context, @NonNull LoginInitParam loginInitParam);
}
