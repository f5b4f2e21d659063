/*
 * Shows a picker dialog for choosing one OrderSelectorSortType and reports the confirmed choice
 * through SelectedListener. The init block builds the header and bottom views, wires both buttons
 * to onClick and sets the dialog style. setData registers a single DataProvider, so the picker has
 * one column. An index requested before the view exists waits in tempSelectIndex and is applied
 * once the view is created. Cancel rolls that pending index back to the one recorded at open, so
 * the next showing starts from the earlier selection.
 */
package sk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.foundation.tools.getString
import com.didi.sdk.foundation.tools.inflate
import com.didi.sdk.tools.widgets.KfTextView
import dn.ViewBackgroundUtil
import lv.DialogStyle
import lv.PickerDataProvider
import lv.PickerDialog

class OrderSortTypeDialog(
    selectedListener: SelectedListener? = null
) : PickerDialog<OrderSelectorSortType>(), View.OnClickListener {

    private val cancelBtn: KfTextView
    private val confirmBtn: KfTextView

    private var selectedListener: SelectedListener? = null

    /**
     * Baseline index captured in onViewCreated; cancel copies it back into tempSelectIndex.
     */
    private var initialSelectIndex: Int? = null
    /**
     * Index requested while the dialog is not visible. It is applied after layout and then cleared
     * by restoreSelection.
     */
    private var tempSelectIndex: Int? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            data: MutableList<OrderSelectorSortType>,
            selectedListener: SelectedListener
        ): OrderSortTypeDialog {
            val dialog = OrderSortTypeDialog(selectedListener)
            dialog.setData(data)
            dialog.show(fragmentManager, "orderRankDialog")
            return dialog
        }
    }

    override fun initViews() {
        // 调整选择器高度
        contentView.findViewById<View>(R.id.time_picker).run {
            if (this is ViewGroup) {
                val layoutParams = layoutParams
                layoutParams.height = R.dimen._167_5_dp.dimenPx()
                this.layoutParams = layoutParams
            }
        }
        super.initViews()
    }

    interface SelectedListener {
        fun onItemSelected(item: OrderSelectorSortType, index: Int): Any
    }

    private class DataProvider(private val data: List<OrderSelectorSortType>) :
        PickerDataProvider<OrderSelectorSortType> {

        override fun provideData(list: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
            // The list argument is ignored, so every call returns the list passed to setData.
            return data
        }
    }

    init {
        this.selectedListener = selectedListener

        val headerView = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflate<View>(
        ).apply {
            findViewById<KfTextView>(R.id.titleView).text =
                R.string.hh_orderselector_pls_select_order_rank_type.getString()
        }
        setHeaderView(headerView)

        val bottomView = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflate<View>(
        )

        cancelBtn = bottomView.findViewById(R.id.cancelBtn)
        cancelBtn.setOnClickListener(this)
        ViewBackgroundUtil.applyBackground(cancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)

        confirmBtn = bottomView.findViewById(R.id.confirmBtn)
        confirmBtn.text = confirmBtn.resources?.getString(R.string.confirm)
        confirmBtn.setOnClickListener(this)
        ViewBackgroundUtil.applyBackground(confirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)

        setBottomView(bottomView)

        isCancelable = true

        val params = DialogStyle().apply {
            backgroundResource = R.drawable.hh_bg_intercept_dialog
            paddingTop = 0

            paddingBottom = R.dimen._17_5_dp.dimenPx()
        }
        setDialogStyle(params)
    }

    override fun onConfirm(list: MutableList<OrderSelectorSortType>?, indices: IntArray?) {
        selectedListener?.run {
            // Only the first column is read, since setData registers one provider. The !! asserts
            // throw if the base class passes null lists.
            val item = list!![0]
            onItemSelected(item, indices!![0])
        }
    }

    override fun dismiss() {
        // Does nothing when the fragment is detached or hidden, so repeated clicks or late calls
        // skip super.dismiss().
        if (isAdded && !isHidden) {
            try {
                super.dismiss()
            } catch (e: Throwable) {
                // failures while dismissing are ignored
            }
        }
    }

    fun setData(data: MutableList<OrderSelectorSortType>) {
        setDataProviders(arrayOf(DataProvider(data)))
    }

    fun setSelectedListener(selectedListener: SelectedListener? = null) {
        this.selectedListener = selectedListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                // dismiss() runs before performConfirm(), so the listener fires while the dialog
                // is already closing.
                dismiss()
                performConfirm()
            }
            R.id.cancelBtn -> {
                // For example, if the picker opened at 1 and the user scrolled to 3, cancel stores
                // 1, and the next showing restores 1.
                tempSelectIndex = initialSelectIndex
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // A pending index becomes the new baseline and is posted so the picker views are laid out
        // before selection. Otherwise the picker's current first index is the baseline.
        if (this.tempSelectIndex != null) {
            val index = this.tempSelectIndex!!
            this.initialSelectIndex = index
            view.post {
                restoreSelection(index)
            }
        } else {
            initialSelectIndex = getSelectedIndices()[0]
        }
    }

    private fun restoreSelection(index: Int) {
        setSelection(index)
        tempSelectIndex = null
    }

    fun setSelection(index: Int) {
        // While the dialog is shown, the index is pushed to every picker view at once. Otherwise
        // it is kept for onViewCreated, so setSelection(2) before show() results in
        // restoreSelection(2) after layout.
        if (isVisible && !isRemoving) {
            pickerViews?.forEach { provider ->
                provider.selectIndex(index)
            }
        } else {
            tempSelectIndex = index
        }
    }
}
