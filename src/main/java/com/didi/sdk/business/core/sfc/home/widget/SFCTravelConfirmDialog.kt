/*
 * Shows a dialog where the user picks one car type and one seat count from a ConfirmInfo, then
 * reports the choice through a SelectionListener. show builds the dialog, attaches the listener
 * and passes it to DialogServiceProvider with the top activity's fragment manager. onCreateView
 * sets up both lists, wires the confirm button and then fills carItems and seatItems. The item
 * binders call onCarItemSelect and onSeatChanged, which move the isSelected flag. onConfirmClick
 * reads the flagged items, builds a display string, notifies the listener and dismisses.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CarItemViewBinder
import binder.SeatItemViewBinder
import com.didi.sdk.business.api.ToastServiceProvider
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.string
import com.didi.sdk.tools.utils.ktx.stringWithParams
import databinding.SfcTravelConfirmBinding
import decoration.GridSpaceItemDecoration
import decoration.LinearSpaceItemDecoration
import dialog.SimpleBaseDialogFragment
import me.drakeet.multitype.MultiTypeAdapter
import model.SelectItems

/**
 * 行程确认弹窗，选择车型和座位数
 */
class SFCTravelConfirmDialog(private val confirmInfo: ConfirmInfo?,
                             private val selectCarItem: ConfirmInfo.CarItem?,
                             private val selectSeatCount: Int?,
                             private val disableSeatCount: Int?): SimpleBaseDialogFragment() {

    companion object {
        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: SelectionListener
        ) {
            // If the top activity is not a FragmentActivity, the cast yields null and a null
            // fragment manager is passed to showDialog.
            val activity =
                com.didi.sdk.business.api.ActivityServiceProvider.getInstance().getTopActivity()
            val fragmentActivity = activity as? FragmentActivity
            val dialog = SFCTravelConfirmDialog(
                confirmInfo,
                selectCarItem,
                selectSeatCount,
                disableSeatCount
            )
            // The listener is stored before the dialog is shown, and it is only read when confirm
            // is clicked.
            dialog.setConfirmListener(listener)
            com.didi.sdk.business.view.DialogServiceProvider.getInstance().showDialog(
                fragmentActivity?.supportFragmentManager,
                dialog,
                0
            )
        }
    }

    /**
     * The binding is inflated once, when the fragment object is built, from the application
     * context rather than the inflater given to onCreateView, so onCreateView always returns this
     * same root view.
     */
    private val binding = SfcTravelConfirmBinding.inflate(
        LayoutInflater.from(
        appContext
    )
    )

    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()
    /**
     * These wrapper lists hold the mutable isSelected state and are the same lists handed to the
     * adapters, so flipping a flag and calling notifyDataSetChanged redraws the selection.
     */
    private val carItems = mutableListOf<SelectItems.CarSelectItem>()
    private val seatItems = mutableListOf<SelectItems.SeatSelectItem>()

    private var selectConfirmChangedListener: SelectionListener? = null

    interface SelectionListener {
        fun onSelected(
            carItem: SelectItems.CarSelectItem?,
            seatItem: SelectItems.SeatSelectItem,
            display: String
        )
    }

    fun setConfirmListener(listener: SelectionListener) {
        selectConfirmChangedListener = listener
    }

    /**
     * The order matters: initView registers the binders and layout managers before bindData hands
     * items to the adapters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        bindListeners()
        bindData()
        return binding.root
    }

    private fun initView() {
        val configBuilder = SimpleBaseDialogFragment.DialogConfig.Builder()
        configBuilder.setCancelable(true)
        // Back press cancels the dialog, but a touch outside it does not.
        configBuilder.setCanceledOnTouchOutside(false)
        configBuilder.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        configBuilder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setDialogConfig(configBuilder.build())
        binding.layoutTitle.ivClose.visibility = View.GONE
        binding.rvCarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCarList.addItemDecoration(LinearSpaceItemDecoration(0, getDimenPx(R.dimen._11_dp)))
        binding.rvCarList.adapter = carListAdapter
        carListAdapter.register(
            SelectItems.CarSelectItem::class.java,
            CarItemViewBinder(this::onCarItemSelect)
        )
        // Seats show in a four-column grid, and the spacing decoration below uses the same span of
        // 4.
        binding.rvSeatList.layoutManager = GridLayoutManager(context, 4)
        binding.rvSeatList.addItemDecoration(
            GridSpaceItemDecoration(
            4,
            getDimenPx(R.dimen._11_dp),
            getDimenPx(R.dimen._11_dp)
        )
        )
        binding.rvSeatList.adapter = seatListAdapter
        // The disabled count is clamped to the seat total, e.g. disableSeatCount 6 with 4 seats
        // gives 4, and null gives 0.
        val disableCount = minOf(disableSeatCount ?: 0, seatCount)
        seatListAdapter.register(
            SelectItems.SeatSelectItem::class.java,
            SeatItemViewBinder(disableCount, this::onSeatChanged)
        )
    }

    private fun bindListeners() {
        binding.layoutBottom.tvConfirm.setOnClickListener(this::onConfirmClick)
    }

    private fun bindData() {
        // Blank or missing server titles fall back to the local string resources.
        binding.layoutTitle.tvTitle.text = if (!TextUtil.isEmpty(confirmInfo?.title)) confirmInfo?.title else
            R.string.hh_sfc_travel_confirm_info_title.string
        binding.tvSeatTitle.text = if(!TextUtil.isEmpty(confirmInfo?.seatInfo?.title))
            confirmInfo?.seatInfo?.title else R.string.hh_sfc_travel_confirm_info_seat_title.string
        binding.layoutBottom.tvConfirm.text = R.string.hh_sfc_btn_confirm.string
        var selected = false
        // Each car is flagged if its id matches selectCarItem; with a null selectCarItem or no
        // match, the first car is selected below.
        confirmInfo?.carItems?.forEach { carItem ->
            val matched = TextUtil.isEqual(carItem.id, selectCarItem?.id)
            selected = selected || matched
            carItems.add(SelectItems.CarSelectItem(carItem, matched))
        }
        if(!selected &&carItems.isNotEmpty()){
            carItems[0].isSelected = true
        }
        carListAdapter.setItems(carItems)
        carListAdapter.notifyDataSetChanged()
        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        val seatNum = seatCount

        // selectSeatCount是座位数，而全局的index是从0计数的，因此要 -1
        val selectIndex = if(selectSeatCount != null && selectSeatCount >= 1) minOf(seatNum - 1, selectSeatCount - 1) else seatNum - 1
        // Seat items carry counts 1 to seatNum, so the grid offers every count up to the maximum.
        for (index in 0 until seatNum){
            seatItems.add(SelectItems.SeatSelectItem(index + 1,  index == selectIndex))
        }
        seatListAdapter.setItems(seatItems)
        seatListAdapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(view: View){
        val confirmCarItem = carItems.find {
            it.isSelected
        }
        // A car is required only when cars exist; with an empty car list confirmCarItem stays null
        // and the flow goes on to the seat check.
        if(carItems.isNotEmpty() && confirmCarItem == null){
            ToastServiceProvider.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }

        val confirmSeatItem = seatItems.find {
            it.isSelected
        }
        if(confirmSeatItem == null){
            ToastServiceProvider.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }

        val seatStr = R.string.hh_sfc_travel_confirm_info_seat_template.stringWithParams(
            confirmSeatItem.seatCount
        )
        // A non-empty car name is joined to the seat text with "·"; a blank or missing name leaves
        // only the seat text.
        val display : String = "${if(TextUtil.isEmpty(confirmCarItem?.carItem?.name)) "" else "${confirmCarItem?.carItem?.name}·"}$seatStr"
        selectConfirmChangedListener?.onSelected(confirmCarItem, confirmSeatItem, display)
        dismiss()
    }

    private fun onCarItemSelect(carSelectItem: SelectItems.CarSelectItem) {
        carItems.forEach {
            // Selection goes by id with ==, so every item sharing that id becomes selected
            // together.
            it.isSelected = it.carItem.id == carSelectItem.carItem.id
        }
        carListAdapter.notifyDataSetChanged()
    }

    private fun onSeatChanged(seatSelectItem: SelectItems.SeatSelectItem) {
        seatItems.forEach {
            // Seat counts are unique (1 to seatNum), so exactly one seat ends up selected.
            it.isSelected = it.seatCount == seatSelectItem.seatCount
        }
        seatListAdapter.notifyDataSetChanged()
    }

    /**
     * Falls back to 4 when seatInfo or its count is missing or below 1, e.g. 0 gives 4 and 6 gives
     * 6; it is worked out again on each read.
     */
    private val seatCount: Int
        get() {
            var maxSeat = confirmInfo?.seatInfo?.seatCount ?: 4
            if(maxSeat < 1){
                maxSeat = 4
            }
            return maxSeat
        }
}
