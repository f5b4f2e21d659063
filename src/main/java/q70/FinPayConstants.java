/*
 * String key constants for the payment flow; each value is the lowercase text used as the key.
 */
package q70;

public class FinPayConstants {

    public static final String FIN_PAY_PREPAY_ID = "prepay_id";

    public static final String FIN_PAY_CHANNEL_ID = "channel_id";

    public static final String FIN_PAY_PRODUCT_LINE = "product_line";

    public static final String FIN_PAY_EXTRA_INFO = "extra_info";

    public static final String FIN_PAY_COUPON_EXTRA_DATA = "coupon_extra_data";

    public static final String VERIFY_PAY_PWD_RESULT = "verifypaypwd_result";

    public static final String FIN_PAY_ORDER_ID = "order_id";

    public static final String FIN_PAY_RIGHTS_ID = "rights_id";

    /**
     * These three share one prefix and differ only in the final segment.
     */
    public static final String FIN_PAY_XZYF_PSWPG_NOPSW_CLOSE_CK = "fin_pay_xzyf_pswpg_nopsw_close_ck";

    public static final String FIN_PAY_XZYF_PSWPG_NOPSW_SW = "fin_pay_xzyf_pswpg_nopsw_sw";

    public static final String FIN_PAY_XZYF_PSWPG_NOPSW_OPEN_CK = "fin_pay_xzyf_pswpg_nopsw_open_ck";

    public static final String DISPLAY_SECRET_FREE_PAY = "display_secretfreepay";

}
