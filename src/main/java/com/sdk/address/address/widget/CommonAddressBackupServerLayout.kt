/*
 * The row holds one CheckBox made non-clickable, so the box does not take a touch and the touch
 * goes to the row, whose click listener setOnSwitchClickListener installs. isBackupServerOn reads
 * the box's checked state, which changes through setBackupServerSwitch.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.sdk.address.R

/**
 * The backup-server switch row. A tap does not flip the switch itself: the click listener decides,
 * and the state is set through [setBackupServerSwitch].
 */
class CommonAddressBackupServerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val switchView = CheckBox(context).apply {
        setText(R.string.backup_server_switch)
        isClickable = false
    }

    init {
        addView(switchView)
    }

    fun setOnSwitchClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    fun isBackupServerOn(): Boolean = switchView.isChecked

    fun setBackupServerSwitch(on: Boolean) {
        switchView.isChecked = on
    }
}
