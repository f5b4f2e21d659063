/*
 * Asks for RECORD_AUDIO through a fragment with no view, which is added to the page and removes
 * itself when done. requestMicPermission answers at once if the permission is already held.
 * Otherwise it adds a fragment holding the callback and a card factory; that fragment's onStart
 * shows the card and raises the system request. checkPermissionOnResume adds a fragment that waits
 * for the page to come back and then reports the live state. Both paths end in finish, which takes
 * down the card and the fragment and calls the callback once.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * 无界面的 Fragment：申请麦克风权限（申请期间在页面顶部显示说明卡片），或在页面从设置页返回时复查权限
 */
internal class MicPermissionCheckFragment : Fragment() {

    companion object {
        private const val TAG = "MicPermissionCheckFragment"
        /**
         * Results come back tagged with this code; onRequestPermissionsResult ignores any other
         * code.
         */
        private const val REQUEST_CODE = 0x3A1

        fun isMicPermissionGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        fun requestMicPermission(scene: Int, page: FragmentActivity, callback: MicPermissionCheckCallback,
                                 floatCardFactory: () -> View) {
            if (isMicPermissionGranted(page)) {
                callback.onGranted()
                return
            }
            add(page, MicPermissionCheckFragment().also {
                it._callback = callback
                it._floatCardFactory = floatCardFactory
            })
        }

        fun checkPermissionOnResume(scene: Int, page: FragmentActivity, callback: MicPermissionCheckCallback,
                                    logger: AudioRecordBizHolder.Logger) {
            logger.info("$TAG -> 页面返回时复查麦克风权限：scene = $scene")
            add(page, MicPermissionCheckFragment().also {
                it._callback = callback
                it._checkOnResume = true
            })
        }

        /**
         * The fragment is added by tag with no container, so it has no view.
         * commitAllowingStateLoss lets the add go through even after the page has saved its state.
         * The commit runs later, so onStart never happens before this returns.
         */
        private fun add(page: FragmentActivity, fragment: MicPermissionCheckFragment) {
            page.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }

    private var _callback: MicPermissionCheckCallback? = null
    private var _floatCardFactory: (() -> View)? = null
    private var _floatCard: View? = null
    private var _checkOnResume = false
    private var _resumeCount = 0

    override fun onStart() {
        super.onStart()
        // The factory is cleared before use, so a repeated onStart neither adds a second card nor
        // asks again. The on-resume fragment has no factory and stops here.
        val factory = _floatCardFactory ?: return
        _floatCardFactory = null
        _floatCard = factory().also {
            requireActivity().addContentView(it, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        }
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is the page itself; the next one is the return from the settings page.
        if (_checkOnResume && ++_resumeCount > 1) {
            finish(isMicPermissionGranted(requireContext()))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        // An empty grantResults, as when the request is cancelled, counts as denied.
        finish(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    private fun finish(isGranted: Boolean) {
        (_floatCard?.parent as? ViewGroup)?.removeView(_floatCard)
        _floatCard = null
        // The callback is taken and cleared first, so a second finish removes nothing more and
        // calls no one.
        val callback = _callback
        _callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (isGranted) callback?.onGranted() else callback?.onDenied()
    }
}
