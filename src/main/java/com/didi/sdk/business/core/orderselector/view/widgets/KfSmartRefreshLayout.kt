/*
 * Extends the pull-to-refresh layout so a result tip can show while the header springs back after
 * a refresh. When a RefreshResultView is set and says it should show, a delayed spinner animation
 * first jumps the offset to the tip's height and then animates it back to zero. The tip is told to
 * hide at once and to show when that animation starts. autoRefreshAnimationOnly sets a one-shot
 * flag that makes the next finishRefresh wait before running.
 */
package com.didi.sdk.business.core.orderselector.view.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import com.didi.sdk.tools.utils.DelayTaskUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class KfSmartRefreshLayout : SmartRefreshLayout {

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private var mRefreshResultView: RefreshResultView? = null
    fun setRefreshResultView(refreshResultView: RefreshResultView?) {
        this.mRefreshResultView = refreshResultView
    }

    private fun init() {
    }

    /**
     * Returns the layout itself for every cluster search, whatever the direction.
     */
    override fun keyboardNavigationClusterSearch(
        currentCluster: View?,
        direction: Int
    ): View {
        return this
    }

    // true:别外界调用autoRefreshAnimationOnly true:内部是true
    private var mAnimOnlyFlag = false
    override fun autoRefreshAnimationOnly(): Boolean {
        mAnimOnlyFlag = true
        // The delay is 0 when attached to a window and 400 otherwise.
        return autoRefresh(if (mAttachedToWindow) 0 else 400, mReboundDuration, 1.15f, true)
    }

    override
    fun finishRefresh(delayed: Int, success: Boolean, noMoreData: Boolean?): RefreshLayout {
        // The flag is cleared here, so only the first finishRefresh after autoRefreshAnimationOnly
        // is delayed.
        if (!mAnimOnlyFlag) {
            return super.finishRefresh(delayed, success, noMoreData)
        }
        // 别外界调用autoRefreshAnimationOnly，然后不想刷新ans，需要复位
        mAnimOnlyFlag = false
        // For example, floor 300 and rebound 300 delay the parent's finishRefresh by 600 ms.
        DelayTaskUtil.postDelayed({
            super.finishRefresh(delayed, success, noMoreData)
        }, (mFloorDuration + mReboundDuration).toLong())
        return this
    }

    override fun animSpinner(
        endSpinner: Int,
        startDelay: Int,
        interpolator: Interpolator,
        duration: Int
    ): ValueAnimator? {
        // With no tips view set, every call behaves exactly as the parent's.
        val tips = mRefreshResultView ?: return super.animSpinner(
            endSpinner,
            startDelay,
            interpolator,
            duration
        )

        if (tips.shouldShow()) {
            // Only delayed animations get the tip treatment; an immediate one animates as usual.
            if (startDelay <= 0) {
                return super.animSpinner(endSpinner, startDelay, interpolator, duration)
            } else {
                // If endSpinner already equals mSpinner, nothing is animated and
                // the method returns null.
                if (endSpinner != mSpinner) {
                    // A running rebound is ended at once so it cannot go on moving the offset set
                    // below.
                    if (reboundAnimator != null) {
                        reboundAnimator!!.setDuration(0L)
                        reboundAnimator!!.cancel()
                        reboundAnimator = null
                    }
                    animationRunnable = null

                    // 弹起offset
                    // 第一步，先把move offset 复位为0
                    mKernel.moveSpinner(0, false)
                    // 第二步，把原状态切换到 None
                    if (mSpinner == 0 && mState != RefreshState.None && !mState.isOpening && !mState.isDragging) {
                        notifyStateChanged(RefreshState.None)
                    } else if (mState != mViceState) {
                        setViceState(mState)
                    }

                    // 第三步，复位offset,且弹起height
                    val refreshHeight = mRefreshResultView!!.getHeight()
                    // If getHeight is 0 or negative, the 40dp dimension is used instead.
                    mKernel.moveSpinner(
                        if (refreshHeight > 0) refreshHeight else resources.getDimensionPixelSize(
                            com.didi.sdk.business.core.orderselector.R.dimen._40_dp
                        ), true
                    )
                    // Animates from the tip height back to 0 after startDelay.
                    val animator = super.animSpinner(0, startDelay, interpolator, duration)

                    animator?.addListener(object: AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            mRefreshResultView?.onShowTips()
                        }
                    })

                    // Hides the tip now; the listener above shows it again once the delayed
                    // animation starts.
                    mRefreshResultView?.onHideTips()
                }
            }
        } else {
            // 刷新没有提示的情况
            return super.animSpinner(endSpinner, 0, interpolator, duration)
        }
        // The delayed path returns null even when it started an animator.
        return null
    }

    /**
     * shouldShow picks the tip path, and getHeight sets how far the spinner jumps.
     */
    interface RefreshResultView {
        fun shouldShow(): Boolean
        fun onShowTips()
        fun onHideTips()
        fun getHeight(): Int
    }
}
