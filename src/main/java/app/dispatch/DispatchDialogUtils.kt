/*
 * Turns dispatch messages into user-facing dialogs. parseHookInfo reads a JSON hook string from
 * the message body into dialog info. showHookDialog then displays that info through the shared
 * dialog service, adding one highlighted acknowledge button when the info has no buttons.
 * showPopInfo hands pop content to the pop view manager.
 */
package app.dispatch

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import bi.PopInfoListener
import ch.DmcMessage
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceHolder
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.PopViewManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import ev.CollectionUtils
import java.util.ArrayList

object DispatchDialogUtils {

    fun showHookDialog(context: Context, hookInfo: DialogServiceProvider.DialogInfo?) {
        // A null info or an empty title shows nothing.
        if (hookInfo==null || TextUtils.isEmpty(hookInfo.title)) {
            return
        }
        if (CollectionUtils.isEmpty(hookInfo.button)) {
            val knowButtons = ArrayList<DialogServiceProvider.DialogInfo.DialogButtonInfo>()
            val knowButton = DialogServiceProvider.DialogInfo.DialogButtonInfo()
            knowButton.text = context.getString(R.string.hh_dispatch_know)
            knowButton.is_highlight = true
            knowButton.type = 2
            knowButtons.add(knowButton)
            // The default list is written into the caller's object, so the passed info is changed
            // in place.
            hookInfo.button = knowButtons
        }
        DialogServiceHolder.getDialogService().showDialog(context, hookInfo)
    }


    fun parseHookInfo(dmcMsg: DmcMessage<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        try {
            if (!TextUtils.isEmpty(dmcMsg.msgBody.getHookInfo())) {
                return Gson().fromJson<DispatchDmcData.ExceptionInfo>(dmcMsg.msgBody?.getHookInfo(), DispatchDmcData.ExceptionInfo::class.java).toDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            LogHolder.getLogger().info("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        // An empty hook string and malformed JSON both give null.
        return null
    }


    fun showPopInfo(supportFragmentManager: FragmentManager, context: Context, popInfo: DispatchDmcData.PopInfo?) {
        // Returns early only when popInfo is present with empty content; a null popInfo still goes
        // on to the pop manager.
        if (popInfo!=null && TextUtils.isEmpty(popInfo.getContent())) {
            return
        }
        PopViewManager.getInstance().showPop(supportFragmentManager,
                PopInfoListener(context, popInfo), 0)
    }
}
