/*
 * Renders one status entry in a multitype list. Each bind fills in the title, the content with
 * highlight formatting and the action button text, and logs a show event. Tapping the button,
 * unless it counts as a double click, starts a state check and logs a click. When the check
 * succeeds, a toast is shown and the constructor callback receives the item's adapter position.
 */
package km

import am.DetectionItem
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bm.ItemRalbeRaBinding
import cm.DetectionTracker
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.peltelin.driver.util.AppUtils
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder

/**
 * callback receives the adapter position of the row whose state check succeeded.
 */
class StatusItemDelegate(val callback: (Int) -> Unit) :
    ItemViewBinder<DetectionItem.StatusItem, StatusItemDelegate.Holder>() {

    class Holder(val binding: ItemRalbeRaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: Holder, item: DetectionItem.StatusItem, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, item, payloads)
    }

    override fun onBindViewHolder(holder: Holder, item: DetectionItem.StatusItem) {
        // This runs on every bind, so a row rebound after scrolling records another show event.
        DetectionTracker.trackShow(0, item.type)
        holder.binding.let {
            it.txTitle.text = item.title
            it.txContent.text = TextUtil.formatText(
                item.content,
                BusinessApi.getInstance().highlightColor()
            )
            it.btSetting.apply {
                // action is nullable, so an item without an action sets the button text to null.
                text = item.action?.text
                setOnClickListener {
                    if (AppUtils.isDoubleClick()) {
                        return@setOnClickListener
                    }

                    // The position is read at click time, not bind time, so it reflects where the
                    // row sits when tapped. That same value reaches the callback once the check
                    // reports success.
                    checkState(holder.adapterPosition)

                    DetectionTracker.trackClick(
                        0,
                        item.type,
                        item.action?.text ?: ""
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val binding = ItemRalbeRaBinding.inflate(inflater, parent, false)
        return Holder(binding)
    }

    fun checkState(position: Int) {
        ph.StateChecker.getInstance().check(object :
            ph.StateCheckTask.Callback {
            override fun onSuccess(activity: Activity?) {
                ToastUtil.show(
                    R.string.hh_state_detection_new_state_detect_message_notify_success
                )

                callback(position)
            }

            override fun onFailure(activity: Activity?) {

            }

        })
    }
}
