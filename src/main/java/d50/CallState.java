package d50;

/**
 * 电话事件类型
 *
 */
public interface CallState {

    /** 接听 */
    int OFF_HOOK = 1;

    /** 挂断 */
    int HUNG_UP = 2;

    /**
     * Shares the int space with OFF_HOOK and HUNG_UP, so keep values distinct.
     */
    int MAX_SPEED = 3;
}
