/*
 * Checks whether this device's model appears in the comma-separated os_models string read from the
 * IToggle for key dolphin_cutout_special_phone_model, comparing each entry exactly against
 * SystemUtils.getModel.
 */
package n6;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import s40.SystemUtils;

public class CutoutHelper {

    /**
     * 检测当前机型是否在Apollo指定的特殊机型列表中
     * @param mContext Context
     * @return boolean
     */
    public static boolean isCutoutSpecialModel(Context mContext) {
        boolean isCustomSpecialModel = false;
        IToggle toggle = Apollo.hundredfiftyoneltujpvmxk("dolphin_cutout_special_phone_model");

        // A null toggle, a false hundredfiftyoneiddcgrvo() result or an empty os_models string all
        // leave the answer false.
        if (toggle != null && toggle.hundredfiftyoneiddcgrvo()) {
            String osModels = toggle.hundredfiftyonekpplezxma().hundredfiftyonebbtiyhrxz("os_models", "");
            if (!TextUtils.isEmpty(osModels)) {

                String currModel = SystemUtils.getModel(mContext);

                // Entries are not trimmed, so with "A, B" a device model "B" fails to match the
                // entry " B".
                String[] models = osModels.split(",");


                for (String model : models) {
                    if (TextUtils.equals(currModel, model)) {
                        isCustomSpecialModel = true;
                        break;
                    }
                }
            }
        }

        return isCustomSpecialModel;
    }
}
