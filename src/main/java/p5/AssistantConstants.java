/*
 * Shared string keys and fixed values the assistant passes around: caller origins, parameter names
 * for a float view, product and page identifiers and a default failure message, plus integer
 * product type codes.
 */
package p5;

public class AssistantConstants {

  public static final String FROM_CRUISE = "cruise";
  public static final String FROM_PSNGER_REC = "psnger_rec";

  public static final String DEFAULT_FAILED_BROADCAST = "\u8fd9\u53ef\u771f\u662f\u96be\u4e3a\u6211\u4e86\uff0c\u5c0f\u6ef4\u8fd8\u662f\u66f4\u64c5\u957f\u5e2e\u4f60\u67e5\u8be2\u5730\u70b9";
  public static final String PARAMS_CALLER = "param_caller";
  public static final String PARAMS_FLOAT_VIEW_TYPE = "float_view_type";
  public static final String PARAMS_FLOAT_VIEW_TEXT = "float_view_text";

  public static final String ONLINE_CAR_HAILING_PASSENGER = "ONLINE_CAR_HAILING_PASSENGER";

  public static final String PSNGER_OLD_MAN_PRODUCT_ID = "psnger_old_man_product_id";
  public static final String PSNGER_OLD_MAN_PRODUCT_ACCKEY = "psnger_old_man_product_acckey";

  public static final String PAGE_OLDMAN_REC_START = "start_rec_page";
  public static final String PAGE_OLDMAN_REC_END = "end_rec_page";

  public static final String FROM_PSNGER_OLD_MAN_REC = "psnger_old_man_rec";

  /**
   * Codes run from 1 to 5 with no gaps or repeats, so each product type maps to exactly one int
   * and can be matched in a switch.
   */
  public static class ProductType {
    public static final int PRODUCT_HAITUN = 1;
    public static final int PRODUCT_CRUISE = 2;
    public static final int PRODUCT_PSNGER_REC = 3;
    public static final int PRODUCT_PSNGER_OLDMAN_REC = 4;
    public static final int PRODUCT_DRIVER_OLDMAN_REC = 5;
  }
}
