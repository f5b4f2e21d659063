// Stand-in for the UnionPay payment plugin's entry: starts the plugin's pay page (PayActivity),
// which pays nothing and answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        // The mode argument is ignored here; UnionPay's plugin uses it to choose test or
        // production.
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("tn", orderInfo), 10);
        return 0;
    }
}
