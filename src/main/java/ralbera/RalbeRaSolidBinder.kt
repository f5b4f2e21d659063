/*
 * Turns each detection item into a list row showing a title, content text and an optional button
 * with white text on a solid background. Every bind records a show event with the item's code, so
 * rows rebound while scrolling are counted again. The button appears only when the item's action
 * has non-empty text; pressing it opens the action URL through the scheme router and records a
 * click with the code and button text.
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
import com.didi.sdk.business.core.statedetection.R
import cm.DetectionTracker as Tracker
import model.DetectionResult.DetectionItem
import me.drakeet.multitype.ItemViewBinder

class RalbeRaSolidBinder(private val mContext: Context) :
    ItemViewBinder<DetectionItem, RalbeRaSolidBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(DetectionItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetectionItem) {
        Tracker.trackShow(1, item.code())
        val binder = holder.binding

        binder.txTitle.text = item.title()
        binder.txContent.text = item.content()
        // isEmpty treats null as empty, so a missing action or a null text hides the button.
        if (!TextUtils.isEmpty(item.action()?.text())) {
            binder.btSetting.visibility = View.VISIBLE
            binder.btSetting.setTextColor(binder.btSetting.resources.getColor(R.color.white))
            binder.btSetting.text = item.action()?.text()
            binder.btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            binder.btSetting.setOnClickListener {
                item.action()?.url()?.let { it1 ->
                    SchemeRouter.getInstance().open(mContext, it1)
                }
                Tracker.trackClick(1, item.code(), item.action()?.text().orEmpty())
            }
        } else {
            binder.btSetting.visibility = View.GONE
        }
    }

    class ViewHolder(val binding: DetectionItemBinding) : RecyclerView.ViewHolder(binding.root)
}
