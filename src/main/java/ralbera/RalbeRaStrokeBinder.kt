/*
 * Binds detection items into list rows in the same way as the solid variant, with three
 * differences: the content is run through TextUtil.format with the shared argument from
 * BusinessConfig, the button has dark text on a stroked background, and a press opens the router
 * only when the action URL is non-empty. A show event is recorded on each bind and a click event
 * on every press.
 */
package ralbera

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.DetectionItemBinding
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import cm.DetectionTracker as Tracker
import model.DetectionResult.DetectionItem
import me.drakeet.multitype.ItemViewBinder

class RalbeRaStrokeBinder(private val mContext: Context) :
    ItemViewBinder<DetectionItem, RalbeRaStrokeBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(DetectionItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetectionItem) {
        Tracker.trackShow(1, item.code())
        val binder = holder.binding

        binder.txTitle.text = item.title()
        binder.txContent.text = TextUtil.format(
            item.content(),
            BusinessConfig.getInstance().formatArgument()
        )

        if (!TextUtils.isEmpty(item.action()?.text())) {
            binder.btSetting.visibility = View.VISIBLE
            binder.btSetting.setTextColor(binder.btSetting.resources.getColor(R.color.color_333333))
            binder.btSetting.text = item.action()?.text()
            binder.btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
            binder.btSetting.setOnClickListener {
                // The URL is read at click time, not at bind time; a null or empty URL skips
                // navigation, but the click below is still tracked.
                if (!TextUtils.isEmpty(item.action()?.url())) {
                    item.action()?.url()?.let { it1 ->
                        SchemeRouter.getInstance().open(mContext, it1)
                    }
                }
                Tracker.trackClick(1, item.code(), item.action()?.text().orEmpty())
            }
        } else {
            // Hiding the button in this branch matters because holders are recycled and may still
            // show an earlier row's button.
            binder.btSetting.visibility = View.GONE
        }
    }

    class ViewHolder(val binding: DetectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
