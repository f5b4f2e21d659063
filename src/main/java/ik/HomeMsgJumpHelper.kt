/*
 * Opens a home message's URL through SchemeRouter.
 */
package ik

import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/**
 * Opens the page a home message leads to: the button's (type 1) or the card's.
 */
object HomeMsgJumpHelper {

    @JvmStatic
    fun jump(context: Context, msg: HomeMsg, type: Int) {
        // The button URL is used only for type 1 when it is non-empty; otherwise mUrl is used, and
        // an empty final URL opens nothing.
        val url = msg.mActionButton?.mUrl.takeIf { type == 1 && !TextUtils.isEmpty(it) } ?: msg.mUrl
        if (!TextUtils.isEmpty(url)) {
            SchemeRouter.getInstance().open(context, url!!)
        }
    }
}
