/*
 * Reads PassportInfo on every call, so the value follows the current sign-in.
 */
package appenv;

import com.didi.sdk.foundation.passport.PassportInfo;

/**
 * The business the signed-in driver is authorized for (the sign-in's biz type).
 */
public final class BizTypeProvider {

    private BizTypeProvider() {
    }

    public static int getBizType() {
        return PassportInfo.getInstance().bizType();
    }
}
