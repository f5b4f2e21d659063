/*
 * Binds one PrivilegeItem into a list row showing its title, icon, price type text, tags and a
 * vertical stack of tip lines. onCreateViewHolder inflates the row once per holder, and
 * onBindViewHolder refills it each time the holder is reused, rebuilding the tip views from
 * scratch. A tap passes the item to the constructor's callback, then opens the item's jump URL
 * through SchemeRouter.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.Data.PrivilegeItem
import com.didi.sdk.foundation.tools.dpToPxInt
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import tag.TagItem
import ui.PrivilegeBoomSpecialChildBinding
import ui.PrivilegeTipBinding

class PrivilegeBoomSpecialChildBinder(private val clickCallback: (PrivilegeItem) -> Unit) : ItemViewBinder<PrivilegeItem, PrivilegeBoomSpecialChildBinder.BindingViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        return BindingViewHolder(PrivilegeBoomSpecialChildBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: PrivilegeItem) {
        holder.binding.tvTitle.text = item.title
        holder.binding.nivOrderCategoryIcon.loadUrl(item.iconUrl)
        holder.binding.tvPriceTypeText.text = item.priceTypeText
        // Tags are only shown when the list can be treated as a mutable tag list
        holder.binding.tflTags.setTags(item.tags as? MutableList<TagItem>)

        // Holders are recycled, so tip views from the previously bound item must be cleared or
        // they would pile up.
        holder.binding.llPrivilegeTip.removeAllViews()
        // A null tip list gives size 0 and the loop below does not run.
        val size = item.tips?.size ?: 0
        item.tips?.forEachIndexed { i, tip ->
            val binding = PrivilegeTipBinding.inflate(LayoutInflater.from(holder.itemView.context))
            binding.tvTip.text = tip
            // Every tip except the last gets an 8dp bottom gap. With three tips, indices 0 and 1
            // get the margin and index 2 does not.
            if (i < size - 1) {
                binding.root.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.bottomMargin = holder.itemView.resources.getDimensionPixelSize(R.dimen._8_dp)
                }
            }
            holder.binding.llPrivilegeTip.addView(binding.root)
        }

        holder.binding.root.setOnClickListener {
            clickCallback(item)
            // The callback has already run at this point, so it fires even when there is no URL to
            // open.
            if (TextUtil.isEmpty(item.jumpUrl).not()) {
                SchemeRouter.getInstance()
                    .open(holder.itemView.context, item.jumpUrl ?: "")
            }
        }
    }

    companion object

    class BindingViewHolder(val binding: PrivilegeBoomSpecialChildBinding) :
        RecyclerView.ViewHolder(binding.root)
}
