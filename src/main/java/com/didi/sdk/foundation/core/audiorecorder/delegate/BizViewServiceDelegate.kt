/*
 * Builds the plain platform UI the permission flow shows: a toast, one AlertDialog per scene and a
 * text card. The five scene methods differ only in the message resource and all go through
 * showTipsDialog, which returns a BizDialog handle so the caller can dismiss it later, or null
 * when nothing was shown.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog

/**
 * 麦克风权限相关的提示：Toast、各场景的引导弹窗、申请权限时的说明卡片
 */
internal class BizViewServiceDelegate {

    fun showToast(msg: String) {
        // Uses the application context from AudioRecordBizHolder, so it needs the holder attached
        // and works with no activity alive.
        Toast.makeText(AudioRecordBizHolder.appContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun showDefaultTipsDialog(page: FragmentActivity, scene: Int, onGo: () -> Unit): BizDialog? =
        showTipsDialog(page, R.string.hh_mic_permission_tips_default, onGo)

    fun showBeforeDepartTipsDialog(page: FragmentActivity, scene: Int, onGo: () -> Unit): BizDialog? =
        showTipsDialog(page, R.string.hh_mic_permission_tips_before_depart, onGo)

    fun showListeningTipsDialog(page: FragmentActivity, scene: Int, onGo: () -> Unit): BizDialog? =
        showTipsDialog(page, R.string.hh_mic_permission_tips_listening, onGo)

    fun showOrderServingTipsDialog(page: FragmentActivity, scene: Int, onGo: () -> Unit): BizDialog? =
        showTipsDialog(page, R.string.hh_mic_permission_tips_order_serving, onGo)

    fun showAiVoiceInputTipsDialog(page: FragmentActivity, scene: Int, onGo: () -> Unit): BizDialog? =
        showTipsDialog(page, R.string.hh_mic_permission_tips_ai_voice_input, onGo)

    private fun showTipsDialog(page: FragmentActivity, @StringRes msg: Int, onGo: () -> Unit): BizDialog? {
        // A finishing or destroyed activity has no usable window and showing a dialog there would
        // fail, so the caller gets null instead.
        if (page.isFinishing || page.isDestroyed) return null
        val dialog = AlertDialog.Builder(page)
            .setTitle(R.string.hh_mic_permission_tips_title)
            .setMessage(msg)
            .setPositiveButton(R.string.hh_mic_permission_tips_go) { _, _ -> onGo() }
            .setNegativeButton(R.string.hh_mic_permission_tips_cancel, null)
            .show()
        return object : BizDialog {
            override fun dismiss() = dialog.dismiss()
        }
    }

    /**
     * A bare TextView that is not attached anywhere; the caller places it and owns it.
     */
    fun createPermissionFloatCardView(page: FragmentActivity): View =
        TextView(page).apply { setText(R.string.hh_mic_permission_float_card) }
}
