package dh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 工单流程状态机。
 */
public interface ServingStateMachine {

    interface StateListener {

        /**
         * 状态机启动时调用
         */
        void onStateStarted();

        /**
         * 状态改变时调用
         *
         * @param state 新的状态
         */
        void onStateChanged(@NonNull String state);

        /**
         * 状态机停止时调用
         */
        void onStateStopped();
    }

    /**
     * 设置状态机的状态监听器
     *
     * @param listener 状态监听器
     */
    void setStateListener(@Nullable StateListener listener);

    /**
     * 重置状态机的状态
     */
    void reset();

    /**
     * @return true表示存在待处理的状态
     */
    boolean hasPendingState();
}
