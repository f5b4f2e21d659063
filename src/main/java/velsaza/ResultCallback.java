/*
 * Result codes passed to the inherited onFinish. VelsaZa sends REQUEST_ERROR for bad or failed
 * requests and maps capture outcomes to SUCCESS, STOP, NEUTRAL or FAIL.
 */
package velsaza;

import callback.FinishCallback;

public interface ResultCallback extends FinishCallback {

    /**
     * 一言砖成功
     */
    public static final int SUCCESS = 0;

    /**
     * 一言砖异常
     */
    public static final int FAIL = 1;

    /**
     * 一言砖提前结束
     */
    public static final int STOP = 2;

    public static final int NEUTRAL = 3;

    /**
     * 请求数据异常
     */
    public static final int REQUEST_ERROR = 4;

    /**
     * 初始化之前
     */
    public static final int NO_INIT = -1;
}
