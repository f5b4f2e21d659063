/*
 * Two text lines in a vertical row. setItemListener fixes the type, picks the label (3 home,
 * anything else company) and redraws the address. setPoi swaps the POI that decides where a tap
 * goes.
 */
package com.sdk.address.commute.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * A home or company row: its name and address; a tap sets the address when none is set, else
 * opens the menu.
 */
class HomeCompanyItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val nameView = TextView(context)
    private val addressView = TextView(context)
    private var poi: RpcCommonPoi? = null
    private var type = 0
    private var listener: ItemListener? = null

    interface ItemListener {
        fun onClickToSet2(type: Int)
        fun onClickMenu(type: Int)
    }

    init {
        orientation = VERTICAL
        addView(nameView)
        addView(addressView)
        setOnClickListener {
            // Before setItemListener runs, the listener is null and a tap does nothing.
            if (poi == null) listener?.onClickToSet2(type) else listener?.onClickMenu(type)
        }
    }

    fun setItemListener(type: Int, listener: ItemListener) {
        this.type = type
        this.listener = listener
        nameView.setText(if (type == 3) R.string.poi_one_address_home else R.string.poi_one_address_company)
        // Redraws the address for the POI already held, which may have been set before the
        // listener.
        setPoi(poi)
    }

    fun setPoi(poi: RpcCommonPoi?) {
        this.poi = poi
        // A null POI, or one without a display name, shows the to-set text.
        addressView.text = poi?.displayName ?: context.getString(R.string.poi_one_address_to_set)
    }
}
