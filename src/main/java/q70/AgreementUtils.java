/*
 * Converts SDK agreement parameters into the agreement info model, and wraps titles in 《》
 * brackets.
 */
package q70;

import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayAgreementInfo;
import com.fin.pay.pay.model.FinPaySDKAgreementParams;

public class AgreementUtils {

    public static FinPayAgreementInfo toAgreementInfo(FinPaySDKAgreementParams param) {
        if(param == null) {
            return null;
        }
        // Only the exact string "1" maps to 1; null, empty or any other value maps to 0.
        int isNeedAgreement = TextUtils.equals(param.needOpenAgreement, "1") ? 1 : 0;
        FinPayAgreementInfo info = new FinPayAgreementInfo(param.title, param.describe, param.agreementName,  param.agreementSelected, isNeedAgreement, param.agreementInfoUrl);
        return info;
    }

    /**
     * Adds each bracket only where it is missing, e.g. "A" and "《A" both become "《A》"; a null
     * title throws.
     */
    public static String wrapBookTitle(String title) {
        if (!title.startsWith("《")) {
            title = "《" + title;
        }

        if (!title.endsWith("》")) {
            title = title + "》";
        }
        return title;
    }
}
