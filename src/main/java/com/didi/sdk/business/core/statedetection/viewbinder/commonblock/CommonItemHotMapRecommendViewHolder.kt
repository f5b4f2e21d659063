/*
 * Binds hot-map recommendation items into RecyclerView rows through a multitype ItemViewBinder.
 * onCreateViewHolder inflates the row binding, and onBindViewHolder fills in the name, distance,
 * up to three label chips, an optional recommend strip with a guide-bubble icon, the navigate
 * button and the divider. Because rows are recycled, each bind resets every view whose visibility
 * or children could carry over from the previous item. Each bind also calls
 * HotMapTracker.trackShow, so an item scrolled back into view is reported again.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.commonblock

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHotMapRecommendBinding
import databinding.LabelItemBinding
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.foundation.tools.setGradientColors
import com.didi.sdk.foundation.tools.parseColorOrRes
import com.didi.sdk.foundation.tools.getDimensionPixel
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.GuidePop
import tracker.HotMapTracker
import navigation.NavigationHelper
import me.drakeet.multitype.ItemViewBinder

/**
 * mContext is used only for navigation and must be a FragmentActivity for that call to get a
 * non-null activity.
 */
class CommonItemHotMapRecommendViewHolder(
    private val mContext: Context,
    private val callback: (MapServiceProvider.NavInfo?, locationIndex: Int) -> Unit
) : ItemViewBinder<StateDetectHotMapRecommendResponse.Data.Item, CommonItemHotMapRecommendViewHolder.ViewHolder>() {

    class ViewHolder(val binding: ItemHotMapRecommendBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: StateDetectHotMapRecommendResponse.Data.Item
    ) {
        holder.binding.apply {
            // Built once per bind and captured by the navigate click listener, so a tap uses the
            // coordinates of the item bound most recently to this row.
            val naviInfo =
                MapServiceProvider.NavInfo(item.lat, item.lng, item.name, 4, null)
            locationTv.text = item.name
            tvDistanceDesc.text = item.distanceDesc

            renderLabels(llLabels, item.labels.orEmpty())

            // Both branches set llRecommend visibility, because a recycled row would otherwise
            // keep the strip of an earlier item.
            item.recommend?.let {
                llRecommend.visibility = View.VISIBLE
                val bgColor = (it.bgColor.parseColorOrRes(R.color.color_FFF4EB))
                val radius = R.dimen._10_dp.getDimensionPixel().toFloat()
                // The same color is given as both gradient ends and the same radius for all four
                // corner arguments, which gives a solid rounded background.
                llRecommend.background = GradientDrawable().setGradientColors(
                    bgColor, bgColor,
                    GradientDrawable.Orientation.LEFT_RIGHT, radius, radius, radius, radius
                )
                ivRfIcon.loadImage(it.icon)
                tvRfText.text = it.text
                tvRfText.setTextColor(it.textColor.parseColorOrRes(R.color.color_FB6C02))
                tvRfHighlightText.text = it.highlightText
                tvRfHighlightText.setTextColor(it.highlightColor.parseColorOrRes(R.color.color_FB6C02))

                // The listener captures this item's guideText, and showGuidePop checks it again
                // before showing.
                if (!it.guideText.isNullOrEmpty()) {
                    ivRfGuideIcon.visibility = View.VISIBLE
                    ivRfGuideIcon.loadImage(it.guideIconUrl)
                    ivRfGuideIcon.setOnClickListener { _ ->
                        showGuidePop(it.guideText, ivRfGuideIcon)
                    }
                } else {
                    ivRfGuideIcon.visibility = View.GONE
                }
            } ?: run {
                llRecommend.visibility = View.GONE
            }

            tvNaviBtn.setOnClickListener {
                // A context that is not a FragmentActivity is passed on as null rather than
                // failing the cast.
                NavigationHelper.getInstance().navigate(mContext as? FragmentActivity, naviInfo)
                HotMapTracker.trackNaviClick(item)
            }

            // INVISIBLE keeps the divider's space, so row height stays the same whether or not the
            // line shows.
            if (item.showLine) {
                line.visibility = View.VISIBLE
            } else {
                line.visibility = View.INVISIBLE
            }

            // Runs on every bind, including rebinds of the same item.
            HotMapTracker.trackShow(item)
        }
    }


    private fun renderLabels(
        parent: LinearLayout,
        recommendLabels: List<StateDetectHotMapRecommendResponse.Data.Item.Label>
    ) {
        // Clears chips left over from a recycled row before adding new ones.
        parent.removeAllViews()

        // An empty list hides the container.
        if (!recommendLabels.isEmpty()) {
            parent.visibility = View.VISIBLE
        } else {
            parent.visibility = View.GONE
            return
        }

        // At most the first three labels are shown
        recommendLabels.forEachIndexed { index, label ->
            if (index > 2) return@forEachIndexed
            // Inflating against parent without attaching gives the root LinearLayout params, which
            // is why the MarginLayoutParams cast below succeeds.
            val labelItem = LabelItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            labelItem.root.apply {
                text = label.text
                setTextColor(label.textColor.parseColorOrRes(R.color.color_666666))
                val bgColor = label.bgColor.parseColorOrRes(R.color.color_14666666)
                val radius = R.dimen._10_dp.getDimensionPixel().toFloat()
                background = GradientDrawable().setGradientColors(
                    bgColor, bgColor,
                    GradientDrawable.Orientation.LEFT_RIGHT, radius, radius, radius, radius
                )
                // Only chips after the first get a 6dp left margin, which spaces the chips apart
                // without indenting the first one.
                if (index > 0) {
                    val params = layoutParams as? ViewGroup.MarginLayoutParams
                    params?.leftMargin = R.dimen._6_dp.getDimensionPixel()
                    layoutParams = params
                }
            }
            parent.addView(labelItem.root)
        }
    }


    private fun showGuidePop(bubbleText: String, anchorView: View) {
        // An empty bubble text shows nothing.
        if (TextUtil.isEmpty(bubbleText)) {
            return
        }

        // The anchor's screen x is taken here and passed as the last argument of show.
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        GuidePop.Builder()
            .setText(bubbleText)
            .setCancelable(true)
            .setWidth(R.dimen._198_dp.getDimensionPixel())
            .setOutsideTouchable(true)
            .setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setOffset(0)
            .create(anchorView.context)
            .show(anchorView, 0, R.dimen.__6_dp.getDimensionPixel(), location[0])
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return ViewHolder(ItemHotMapRecommendBinding.inflate(inflater, parent, false))
    }

}
