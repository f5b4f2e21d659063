/*
 * Pull-to-refresh header for a SmartRefreshLayout, built on the library's ClassicsAbstract base.
 * Construction inflates the header layout, binds its views into both the inherited and local
 * fields, tints the arrow and the loading drawable with the theme's primary color, and loads a
 * last-update time. During a drag, onMoving turns the arrow. onStateChanged swaps between the pull
 * sub-layout and the refreshing sub-layout. onFinish shows the result text, and on success
 * restamps the time. setLastUpdateTime is the single place that shows the time and saves it to
 * business storage, under a key tied to the host context's class.
 */
package com.didi.sdk.business.core.orderselector.view.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ThemeConfig
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.foundation.tools.ResourceUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.scwang.smart.refresh.classics.ClassicsAbstract
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class KfSmartRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    ClassicsAbstract<KfSmartRefreshHeader>(context, attrs, 0), RefreshHeader {

    /**
     * The key ends with the context's class name, so each host class keeps its own saved refresh
     * time.
     */
    protected val KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME" + context.javaClass.name
    /**
     * Storage is fetched on first use, which is the first setLastUpdateTime call made during init.
     */
    protected val mShared by lazy { BusinessApi.getInstance().getStorage("hh_orderselector_orderSelectorConfig") }
    protected lateinit var mPullLayout: ViewGroup
    protected lateinit var mRefreshLayout: ViewGroup
    protected lateinit var mTitleText2: KfTextView
    protected lateinit var mLastUpdateText: KfTextView
    protected val mTextPulling: String
    protected val mTextRefreshing: String
    protected val mTextLoading: String
    protected val mTextFailed: String

    protected val mTextFinish: String
    protected val mTextRelease: String
    protected val mTextUpdate: String
    protected val mTextUpdateToday: String
    protected var mLastUpdateFormat: DateFormat

    protected var mLastUpdateTodayFormat: DateFormat
    protected var mLastTime: Date? = null

    init {
        mTextPulling = getResources().getString(R.string.hh_orderselector_pull_down_to_refresh)
        mTextRefreshing = getResources().getString(R.string.hh_orderselector_pull_to_refresh_loading)
        // Loading reuses the refreshing text rather than a string of its own.
        mTextLoading = mTextRefreshing
        mTextRelease = getResources().getString(R.string.hh_orderselector_release_to_refresh_kf)
        mTextFinish = getResources().getString(R.string.hh_orderselector_pull_to_refresh_succeed)
        mTextFailed = getResources().getString(R.string.hh_orderselector_pull_to_refresh_fail)
        mTextUpdate = getResources().getString(R.string.hh_orderselector_pull_to_refresh_date)
        mTextUpdateToday = getResources().getString(R.string.hh_orderselector_pull_to_refresh_date_today)
        // Both resource strings are used as SimpleDateFormat patterns, so any letters in them are
        // read as pattern letters.
        mLastUpdateFormat = SimpleDateFormat(mTextUpdate, Locale.getDefault())
        mLastUpdateTodayFormat = SimpleDateFormat(mTextUpdateToday, Locale.getDefault())

        // Only top and bottom padding are replaced; the existing left and right padding is kept.
        setPadding(getPaddingLeft(), getResources().getDimensionPixelSize(R.dimen._10_dp), getPaddingRight(), getResources().getDimensionPixelSize(R.dimen._10_dp))
        // The layout must be inflated before the findViewById calls below, which would otherwise
        // find nothing.
        View.inflate(context, R.layout.hh_orderselector_layout_refresh_layout_header, this);

        mPullLayout = findViewById(R.id.pullLayout)
        mArrowView = findViewById(R.id.srl_classics_arrow)
        mTitleText = findViewById(R.id.srl_classics_title)
        mRefreshLayout = findViewById(R.id.refreshLayout)
        mTitleText2 = findViewById(R.id.srl_classics_title2)
        mLastUpdateText = findViewById(R.id.srl_classics_update)
        mProgressView = findViewById(R.id.srl_classics_progress)
        mBackgroundColor = ResourceUtil.getColor(R.color.color_f4f5f7)

        mProgressView.animate().interpolator = null
        mSpinnerStyle = SpinnerStyle.values[0]
        // super.onFinish returns this value, which the refresh layout takes as the delay in
        // milliseconds before the header closes.
        mFinishDuration = 3000

        var r: Drawable = mArrowView.getDrawable()
        DrawableCompat.setTint(r, ThemeConfig.getInstance().getPrimaryColor())

        r = resources.getDrawable(R.drawable.hh_orderselector_ic_pull_to_refresh_loading_animated)
        DrawableCompat.setTint(r, ThemeConfig.getInstance().getPrimaryColor())
        mProgressView.setImageDrawable(r)
        // A FragmentActivity that already holds at least one fragment gets the current time. Every
        // other case, including any exception thrown by the check, falls back to the stored time,
        // and that time defaults to now when nothing has been saved.
        var isSetz = false
        try {
            if (context is FragmentActivity) {
                val m = (context as FragmentActivity).supportFragmentManager
                val fs = m.getFragments()
                if (fs.size > 0) {
                    isSetz = true
                    setLastUpdateTime(Date())
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (!isSetz) {
            setLastUpdateTime(Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
        }
    }

    /**
     * Sets the title before calling super, which returns mFinishDuration. The time is restamped
     * only on success, and only once some time has been recorded.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mTitleText.setText(mTextFinish)
            if (mLastTime != null) {
                setLastUpdateTime(Date())
            }
        } else {
            mTitleText.setText(mTextFailed)
        }
        return super.onFinish(layout, success)
    }


    /**
     * Rotation is (percent - 0.5) × 360 while dragging. For example, 0.5 gives 0°, 1.0 gives 180°,
     * and 1.4 gives 324°. Outside [0.5, 1.5) the arrow keeps its last angle.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        if (isDragging && percent >= 0.5f && percent < 1.5f) {
            mArrowView.setRotation((percent - 0.5f) * 360)
        }
    }

    /**
     * The pull sub-layout and the refreshing sub-layout are always shown one at a time. Any state
     * not listed leaves the views unchanged.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None -> {
                mPullLayout.setVisibility(VISIBLE)
                mRefreshLayout.setVisibility(View.INVISIBLE)
                // The arrow animates back to 0° so the next drag starts upright.
                mArrowView.animate().rotation(0f)
                mTitleText.setText(mTextPulling)
            }
            RefreshState.PullDownToRefresh -> {
                mPullLayout.setVisibility(VISIBLE)
                mRefreshLayout.setVisibility(View.INVISIBLE)
                mArrowView.animate().rotation(0f)
                mTitleText.setText(mTextPulling)
            }
            // The arrow is not reset here, so it keeps the angle reached during the drag.
            RefreshState.ReleaseToRefresh -> {
                mPullLayout.setVisibility(VISIBLE)
                mRefreshLayout.setVisibility(View.INVISIBLE)
                mTitleText.setText(mTextRelease)
            }
            // The refreshing sub-layout has its own title view, mTitleText2, so mTitleText keeps
            // the pull text.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                mPullLayout.setVisibility(View.INVISIBLE)
                mRefreshLayout.setVisibility(VISIBLE)
                mTitleText2.setText(mTextRefreshing)
            }
            else -> {}
        }
    }

    /**
     * 86400000 ms is 24 hours. A time less than 24 hours old uses the "today" pattern even if it
     * falls on the previous calendar day, and older times use the full pattern. The value is saved
     * only outside the layout editor.
     */
    private fun setLastUpdateTime(time: Date): KfSmartRefreshHeader {
        mLastTime = time
        mLastUpdateText.setText((if (System.currentTimeMillis() - time.getTime() < 86400000) mLastUpdateTodayFormat else mLastUpdateFormat).format(time))
        if (mShared != null && !isInEditMode()) {
            mShared.putLong(KEY_LAST_UPDATE_TIME, time.getTime())
        }
        return this
    }

    /**
     * Always returns this header, whatever the current cluster or direction.
     */
    override fun keyboardNavigationClusterSearch(currentCluster: View?, direction: Int): View {
        return this
    }
}
