/*
 * Integer result codes as named constants. Some meanings have several codes, such as three
 * system-busy values and two timeout values, so a check must compare against each of them.
 */
package q70;

public class PayResultCodes {

    public static final int ERROR_SYSTEM_BUSY_1 = 555;//系统繁忙
    public static final int ERROR_SYSTEM_BUSY_2 = 701;//系统繁忙
    public static final int ERROR_SYSTEM_BUSY_3 = 10003;//系统繁忙
    public static final int ERROR_TIMEOUT_1 = 140202;//网络异常
    public static final int ERROR_TIMEOU_2 = 190005;//网络异常
    public static final int PAY_FAILED_NEED_REFRESH = 444;
    public static final int ERROR_TOKEN_EXPIRED = 14002;

    public static final int ERROR_KEY_EXPIRED = 70009;
    public static final int ERROR_PWD_FAILURE = 20002;
    public static final int ERROR_PWD = 800;
    public static final int ERROR_PWD_CAPS = 70007;
    public static final int BIZ_QUERY_NO_RESULT = 511;
    public static final int MONEY_NOT_ENOUGH = 607;
    public static final int ORDER_PAY_FAILED = 700;
    /**
     * ORDER_PAID and SUCCESS are distinct codes and need separate checks.
     */
    public static final int ORDER_PAID = 201;  //已支付
    public static final int SUCCESS = 200;     //成功
}
