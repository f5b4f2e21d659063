/*
 * Wraps a dispatch message's PopInfo as a PopViewManager listener whose content is read from that
 * PopInfo on each call.
 */
package bi;

import android.content.Context;

import com.didi.sdk.business.core.dispatch.model.DispatchDmcData;
import com.didi.sdk.business.view.PopViewManager;

/**
 * The pop of a dispatch message: shows the pop info's content (nothing without one).
 */
public class PopInfoListener implements PopViewManager.PopListener {

    private final Context context;
    private final DispatchDmcData.PopInfo popInfo;

    public PopInfoListener(Context context, DispatchDmcData.PopInfo popInfo) {
        this.context = context;
        this.popInfo = popInfo;
    }

    @Override
    public CharSequence getContent() {
        return popInfo == null ? null : popInfo.getContent();
    }
}
