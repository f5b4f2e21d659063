/*
 * Rows are bare TextViews made in code. Each bind sets the name and a fresh click listener that
 * captures that row's POI, so recycled rows report their current POI. listener is read at tap
 * time, so one set later still applies. Callers replace pois and then notify, as the confirm card
 * does.
 */
package com.sdk.address.address.confirm.search.card

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sdk.poibase.model.RpcPoi

/**
 * The POIs around the confirmed address, one name per row; a tap goes to the item click listener.
 */
class SearchConfirmPoiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pois: List<RpcPoi> = emptyList()
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(poi: RpcPoi?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val poi = pois[position]
        (holder.itemView as TextView).text = poi.base_info?.displayname
        holder.itemView.setOnClickListener { listener?.onItemClick(poi) }
    }

    override fun getItemCount(): Int = pois.size
}
