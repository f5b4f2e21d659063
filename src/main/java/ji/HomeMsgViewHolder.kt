/*
 * Base view holder for message rows in the home list. bind accepts item types 3, 20, 5 and 6,
 * casts their data to HomeMsg and passes it to the subclass's bindHomeMsg. The click handlers open
 * a message through HomeMsgJumpHelper with a click-type code, then report its statistics content
 * under "home".
 */
package ji

import android.view.View
import com.didi.sdk.business.core.modesettings.AppInfoProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListApi
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import ik.HomeMsgJumpHelper

/**
 * Home message List Base ViewHolder
 */
abstract class HomeMsgViewHolder(itemView: View) : HHHomeListAdapter.BaseViewHolder(itemView) {
    /**
     * Click-type codes handed to HomeMsgJumpHelper.jump together with the message.
     */
    private val TYPE_JUMP_BUTTON: Int = 1
    private val TYPE_JUMP_BOTTOM: Int = 2
    private val TYPE_JUMP_CARD: Int = 3
    abstract fun bindHomeMsg(msgHH: HomeMsg)
    /**
     * Final, so subclasses receive data only through bindHomeMsg.
     */
    final override fun bind(itemData: HomeListApi.ItemData, position: Int) {
        when (itemData.type) {
            3, 20, 5, 6 -> {
                // A payload that is not a HomeMsg for these types throws ClassCastException here.
                val homeMsg = itemData.data as HomeMsg
                bindHomeMsg(homeMsg)
            }
            else -> {
                // Unmatched types are skipped in non-debuggable builds; when the app is
                // debuggable, binding throws instead.
                if (AppInfoProvider().isDebuggable) {
                    throw IllegalStateException("The type(" + itemData.type + ") mismatch, expect type is 3 or 6 or 5")
                }
            }
        }
    }

    /**
     * Handles a click on the message's jump button and reports its statistics.
     * @param msgHH the clicked message
     */
    protected open fun handleJumpButtonClick(msgHH: HomeMsg) {
        HomeMsgJumpHelper.jump(itemView.context, msgHH, TYPE_JUMP_BUTTON)
        com.didi.sdk.business.core.home.util.HomeTrackUtil.reportClick("home", msgHH.mStatisticsContent)
    }

    protected open fun handleJumpCardClick(msgHH: HomeMsg) {
        HomeMsgJumpHelper.jump(itemView.context, msgHH, TYPE_JUMP_CARD)
        com.didi.sdk.business.core.home.util.HomeTrackUtil.reportClick("home", msgHH.mStatisticsContent)
    }

}
