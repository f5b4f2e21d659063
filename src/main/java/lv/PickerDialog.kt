/*
 * Builds the picker columns from the providers when the view is created, so the setters must run
 * first and later changes are not picked up. Each provider gets the whole item list of the column
 * to its left, not its selection, so a column's items are fixed once built. contentView and
 * pickerViews exist only after onCreateView.
 */
package lv

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R

/**
 * A dialog of picker columns, one per data provider, between a header and a bottom view; confirm
 * hands the selected item and index of each column to onConfirm.
 */
abstract class PickerDialog<T> : DialogFragment() {

    lateinit var contentView: View
    var pickerViews: MutableList<PickerColumn<T>>? = null

    private var headerView: View? = null
    private var bottomView: View? = null
    private var dialogStyle = DialogStyle()
    private var dataProviders: Array<out PickerDataProvider<T>> = emptyArray()

    fun setHeaderView(view: View) {
        headerView = view
    }

    fun setBottomView(view: View) {
        bottomView = view
    }

    fun setDialogStyle(style: DialogStyle) {
        dialogStyle = style
    }

    fun setDataProviders(providers: Array<out PickerDataProvider<T>>) {
        dataProviders = providers
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = inflater.inflate(R.layout.lv_picker_dialog, container, false)
        initViews()
        return contentView
    }

    /** Puts the header, the columns and the bottom view into the panel styled by the dialog style. */
    open fun initViews() {
        // The inflated layout must be a LinearLayout that holds a LinearLayout with the
        // time_picker id; otherwise the cast or the lookup fails.
        val panel = contentView as LinearLayout
        // A view can have only one parent, so each view is detached first. The header goes first
        // and the bottom view goes after the layout's own children.
        headerView?.let { (it.parent as? ViewGroup)?.removeView(it); panel.addView(it, 0) }
        bottomView?.let { (it.parent as? ViewGroup)?.removeView(it); panel.addView(it) }
        if (dialogStyle.backgroundResource != 0) panel.setBackgroundResource(dialogStyle.backgroundResource)
        // Side padding stays as it is; top and bottom always take the style's values, which are
        // zero by default.
        panel.setPadding(panel.paddingLeft, dialogStyle.paddingTop, panel.paddingRight, dialogStyle.paddingBottom)
        val picker = contentView.findViewById<LinearLayout>(R.id.time_picker)
        var previous: List<T>? = null
        // Providers run in array order and previous carries each result on, so with A and B, A
        // gets null and B gets A's list.
        pickerViews = dataProviders.map { provider ->
            val data = provider.provideData(previous)
            previous = data
            PickerColumn(picker.context, data).also {
                picker.addView(it.view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }.toMutableList()
    }

    fun getSelectedIndices(): IntArray = pickerViews?.map { it.view.value }?.toIntArray() ?: IntArray(0)

    /** Hands the selection of every column to onConfirm. */
    fun performConfirm() {
        val columns = pickerViews ?: return
        // A column without items has nothing to confirm.
        if (columns.any { it.data.isEmpty() }) return
        // For example, two columns on values 2 and 0 pass item 2 of the first column, item 0 of
        // the second, and indices [2, 0].
        onConfirm(columns.map { it.data[it.view.value] }.toMutableList(), getSelectedIndices())
    }

    abstract fun onConfirm(list: MutableList<T>?, indices: IntArray?)

    /** One column: a wheel of its items' texts. */
    class PickerColumn<T>(context: Context, val data: List<T>) {
        val view = NumberPicker(context).apply {
            minValue = 0
            // An empty list still gets the range 0..0 and no labels, because the wheel needs a
            // label for every value.
            maxValue = maxOf(0, data.size - 1)
            if (data.isNotEmpty()) displayedValues = data.map { it.toString() }.toTypedArray()
            wrapSelectorWheel = false
        }

        fun selectIndex(index: Int) {
            if (index in data.indices) view.value = index
        }
    }
}
