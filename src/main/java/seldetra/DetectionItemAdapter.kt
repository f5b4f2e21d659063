/*
 * Binds detection detail items into a multitype RecyclerView list, where each row shows a title,
 * content and one visible action button labelled from the item's action. Binding records a show
 * event; a tap opens the action URL through the scheme router and then records a click, both
 * tagged with the item id and the constant 1.
 */
package seldetra

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import am.DetectionItem
import databinding.DetectionItemBinding

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.statedetection.R

import cm.DetectionTracker

import me.drakeet.multitype.ItemViewBinder

class DetectionItemAdapter: ItemViewBinder<DetectionItem.Detail, DetectionItemAdapter.DetectionViewHolder>() {

    class DetectionViewHolder(val binding: DetectionItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DetectionViewHolder{
        val binding = DetectionItemBinding.inflate(layoutInflater, parent, false)
        return DetectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetectionViewHolder, item: DetectionItem.Detail) {
        // Runs on every bind, so a row scrolled back into view is tracked again.
        DetectionTracker.trackShow(1, item.itemId)
        with(holder.binding){
            txTitle.text = item.title
            txContent.text = item.content
            btSetting.apply {
                visibility = View.VISIBLE
                setTextColor(this.resources.getColor(R.color.white))
                text = item.action?.text
                setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                setOnClickListener {
                    // Uses the application context rather than the view's, so the page opened does
                    // not hold the hosting activity.
                    val appContext: Context = BusinessApi.getInstance().getAppContext()
                    // With no action or no URL nothing opens, but the click is still tracked,
                    // using an empty label when the text is null.
                    item.action?.url?.let { SchemeRouter.getInstance().open(appContext, it) }
                    DetectionTracker.trackClick(1, item.itemId, item.action?.text ?: "")
                }
            }
        }
    }

}
