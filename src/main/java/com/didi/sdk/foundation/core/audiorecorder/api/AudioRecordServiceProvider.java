package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import spi.ServiceProviderInterface;

/**
 * 录音服务 SPI 协议
 */
@ServiceProviderInterface
public interface AudioRecordServiceProvider {

    /**
     * 录音时长不限制
     */
    long RECORD_DURATION_UNLIMITED = 0;

    /**
     * 注册录音状态监听器
     *
     * @param listener 监听器
     */
    void addStateListener(@NonNull AudioRecordStateListener listener);

    /**
     * 反注册指定的录音状态监听器
     *
     * @param listener 监听器
     */
    void removeStateListener(@NonNull AudioRecordStateListener listener);

    /**
     * 注册录音时长监听器
     *
     * @param listener 监听器
     */
    void addDurationListener(@NonNull AudioRecordDurationListener listener);

    /**
     * 反注册指定的录音时长监听器
     *
     * @param listener 监听器
     */
    void removeDurationListener(@NonNull AudioRecordDurationListener listener);

    /**
     * 注册录音异常监听器
     *
     * @param listener 监听器
     */
    void addErrorListener(@NonNull AudioRecordErrorListener listener);

    /**
     * 反注册指定的录音异常监听器
     *
     * @param listener 监听器
     */
    void removeErrorListener(@NonNull AudioRecordErrorListener listener);

    /**
     * 注册录音文件上传监听器
     *
     * @param listener 监听器
     */
    void addUploadListener(@NonNull AudioRecordUploadListener listener);

    /**
     * 反注册指定的录音文件上传监听器
     *
     * @param listener 监听器
     */
    void removeUploadListener(@NonNull AudioRecordUploadListener listener);

    /**
     * 初始化服务
     *
     * @param audioRecordConfig        录音配置
     * @param audioRecordServiceConfig 服务配置
     */
    void init(@NonNull AudioRecordConfig audioRecordConfig, @NonNull AudioRecordServiceConfig audioRecordServiceConfig);

    /**
     * 检查服务初始化状态
     *
     * @return 若已完成初始化，返回true，否则返回false
     */
    boolean isInitialized();

    /**
     * 检查麦克风权限
     *
     * @param scene    场景
     * @param activity Activity，或 null
     * @param callback 回调
     */
    void checkMicPermission(@MicPermissionCheckScene int scene, @Nullable FragmentActivity activity,
                            @Nullable MicPermissionCheckCallback callback);

    /**
     * 请求麦克风权限
     *
     * @param scene    场景
     * @param activity Activity，或 null
     * @param callback 回调
     */
    void requestMicPermission(@MicPermissionCheckScene int scene, @Nullable FragmentActivity activity,
                              @Nullable MicPermissionCheckCallback callback);

    /**
     * 显示麦克风权限引导弹窗
     *
     * @param activity 要显示弹窗的 Activity，或 null
     * @param callback 回调
     */
    void showMicPermissionDialog(@Nullable FragmentActivity activity, @Nullable MicPermissionCheckCallback callback);

    /**
     * 开始录音
     */
    void startRecord();

    /**
     * 停止录音
     */
    void stopRecord();

    /**
     * 暂停录音
     */
    void pauseRecord();

    /**
     * 恢复录音
     */
    void resumeRecord();

    /**
     * 设置文件单一最大时长
     *
     * @param maxDuration 时长
     */
    void setMaxDuration(long maxDuration);

    /**
     * 判断是否正在录音中
     *
     * @return 若正在录音中，返回true，否则返回false
     */
    boolean isRecording();

    /**
     * 判断是否处于暂停状态
     *
     * @return 若处于暂停状态中，返回true，否则返回false
     */
    boolean isPaused();

    /**
     * 释放录音资源
     */
    void release();

}
