/*
 * Binds a status detection item into a recycler row. Each bind records a show event, fills the
 * title, content and bottom strip, and shows the strip's see text and arrow only when the item's
 * detail has a link. Tapping the strip opens that link through the scheme router and records a
 * click. The number of detail entries picks a single panel or a left and right pair.
 */
package km

import am.DetectionItem
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import bm.ItemStatusBinding
import cm.DetectionTracker
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LogHolder
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.loadImage
import me.drakeet.multitype.ItemViewBinder

/**
 * The constructor context, not the row view's, resolves the arrow tint and launches links.
 */
class StatusViewBinder(private val mContext: Context) : ItemViewBinder<DetectionItem.StatusItem, StatusViewBinder.StatusViewHolder>() {

    class StatusViewHolder(val binding: ItemStatusBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StatusViewHolder {
        val binding = ItemStatusBinding.inflate(inflater, parent, false)
        return StatusViewHolder(binding)
    }


    override fun onBindViewHolder(holder: StatusViewHolder, item: DetectionItem.StatusItem) {
        // This runs on every bind, so a row that is recycled and bound again is counted again.
        DetectionTracker.trackShow(0, item.id)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = item.content

        binding.txBottomContent.text = TextUtil.format(item.detail?.bottomText, AppConfig.getInstance().separator())
        // A null detail, a null link and an empty link all count as no link here and in the arrow
        // check below.
        if (TextUtils.isEmpty(item.detail?.link)) {
            binding.txBottomSee.visibility = View.GONE
        } else {
            binding.txBottomSee.visibility = View.VISIBLE
        }
        binding.txBottomSee.text = item.detail?.seeText
        if (TextUtils.isEmpty(item.detail?.link)) {
            binding.ivMore.visibility = View.GONE
        } else {
            binding.ivMore.visibility = View.VISIBLE
        }
        binding.ivIcon.loadImage(item.detail?.link)
        // A failed tint lookup is logged and swallowed, so the click listener and detail panels
        // below are still bound.
        try {
            val colorStateList = AppCompatResources.getColorStateList(mContext, R.color.main_color)
            binding.ivMore.imageTintList = colorStateList
        } catch (e: java.lang.Exception) {
            LogHolder.getLogger().info("LowDealRateStatusViewBinder ivMore imageTintList failed")
            e.printStackTrace()
        }
        // The listener is replaced on each bind, so a recycled holder acts on its current item.
        // The click is tracked even without a link, with an empty label when seeText is null.
        binding.llContentBottom.setOnClickListener {
            if (!TextUtils.isEmpty(item.detail?.link)) {
                item.detail?.link?.let { it1 -> SchemeRouter.getInstance().open(mContext, it1) }
            }
            val seeText = item.detail?.seeText ?: ""
            DetectionTracker.trackClick(0, item.id, seeText)
        }
        // Null details give a null size and fall to the last branch, as does any size other than 1
        // or 2; for example, three entries hide both panels.
        val number = item.details?.size
        if (number == 1) {
            binding.llDetailContentOne.visibility = View.VISIBLE
            binding.llDetailContentTwo.visibility = View.GONE
            binding.txDataTitle.text = item.details!![0].title
            binding.txDataContent.text = item.details!![0].content
            binding.txDataFirst.text = item.details!![0].value
            binding.txDataLast.text = item.details!![0].extra
        } else if (number == 2) {
            binding.llDetailContentOne.visibility = View.GONE
            binding.llDetailContentTwo.visibility = View.VISIBLE
            binding.txDataTitleTwoLeft.text = item.details!![0].title
            binding.txDataContentTwoLeft.text = item.details!![0].content
            binding.txDataTwoLeft.text = item.details!![0].value
            binding.txDataTwoLeftLast.text = item.details!![0].extra
            binding.txDataTitleTwoRight.text = item.details!![1].title
            binding.txDataContentTwoRight.text = item.details!![1].content
            binding.txDataTwoRight.text = item.details!![1].value
            binding.txDataTwoRightLast.text = item.details!![1].extra
        } else {
            binding.llDetailContentOne.visibility = View.GONE
            binding.llDetailContentTwo.visibility = View.GONE
        }
    }
}
