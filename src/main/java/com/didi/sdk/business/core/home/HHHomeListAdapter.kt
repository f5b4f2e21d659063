/*
 * Keeps a private copy of the home items and passes each row's item and position to its holder's
 * bind. Every view type gets its holder from NormalMsgViewHolder.create.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.msg.NormalMsgViewHolder
import com.didi.sdk.business.core.home.api.HomeListApi

/**
 * The home list: each row is a message card bound from its item.
 */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.BaseViewHolder>() {

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(itemData: HomeListApi.ItemData, position: Int)
    }

    private val items = ArrayList<HomeListApi.ItemData>()

    fun setItems(list: List<HomeListApi.ItemData>) {
        // Clearing first makes setItems a replace, not an append. Copying means later changes to
        // the caller's list stay out of the adapter until the next call.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        NormalMsgViewHolder.create(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], position)
    }
}
