/*
 * Shows one home-feed message as a card in the home list and handles taps on it. create inflates
 * the layout, builds the holder and restyles it once when the global card-style switch is on.
 * bindHomeMsg then fills in the title, content, time, tips and button for each message. It
 * finishes by sizing the title from the visibility those steps left. The bound message is kept in
 * msg so that an equal message is not bound twice and so that onClick can pass it to the jump
 * handlers.
 */
package app.home.msg

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import annotations.ApiEntry
import background.BackgroundHelper
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.CardStyleApi
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.DateFormatUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ViewUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import gradient.GradientStyle
import java.util.Objects
import ji.HomeMsgViewHolder

open class NormalMsgViewHolder(itemView: View) : HomeMsgViewHolder(itemView), View.OnClickListener {

    private val msgContainerView = itemView.findViewById<RelativeLayout>(R.id.msg_card_container)
    private val msgBgImgView = itemView.findViewById<ImageView>(R.id.msg_bg_image_view)
    private val labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)
    private val titleView = itemView.findViewById<HomeMsgCardTitleView>(R.id.msg_card_title_view)
    private val contentView = itemView.findViewById<HomeMsgCardContentView>(R.id.msg_card_content_view)
    private val tipsTextView = itemView.findViewById<KfTextView>(R.id.msg_card_tips_view)
    private val timeTextView = itemView.findViewById<KfTextView>(R.id.tv_time)
    private val btnView = itemView.findViewById<KfTextView>(R.id.tv_btn)

    /**
     * Stays null until the first bindHomeMsg call. onClick reads it and non-null-asserts it.
     */
    private var msg: HomeMsg? = null

    init {
        // The button and the whole card both use this holder as their listener, and onClick tells
        // them apart by view id.
        btnView.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    companion object {

        private const val TITLE_MAX_EMS_10 = 10
        private const val TITLE_MAX_EMS_16 = 16
        private const val TITLE_MAX_EMS_28 = 16

        @ApiEntry
        @JvmStatic
        protected val LAYOUT_ID: Int = R.layout.hh_home_layout_normal_msg_cardview

        /**
         * The view is inflated without attaching it to root, and the card style is applied here
         * once per holder, not on every bind.
         */
        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.BaseViewHolder {
            val view: View = layoutInflater.inflate(LAYOUT_ID, root, false)
            val holder = NormalMsgViewHolder(view)
            holder.applyCardStyle()
            return holder
        }
    }

    /**
     * 应用卡片样式
     */
    fun applyCardStyle() {
        // When the switch is off, the layout keeps its default look, including the background
        // image.
        val isCardStyleEnabled: Boolean = CardStyleApi.getInstance().isCardStyleEnabled()
        if (!isCardStyleEnabled) {
            return
        }

        // In card style, the background image is hidden and a built gradient is used instead:
        // corner radius 12, stroke width 1, and a top-to-bottom blend between two colors.
        msgBgImgView.visibility = View.GONE

        val appContext: Context = AppContextProvider.getInstance().getAppContext()
        timeTextView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))
        tipsTextView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))

        val border = GradientStyle.Builder()
                .cornerRadius(12)
                .strokeColor(ContextCompat.getColor(appContext, R.color.color_F7DDB7))
                .strokeWidth(1)
                .startColor(ContextCompat.getColor(appContext, R.color.color_FFF9E5))
                .endColor(ContextCompat.getColor(appContext, R.color.color_FEFCF7))
                .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .build()
        BackgroundHelper.applyBackground(msgContainerView, R.drawable.hh_home_shape_home_msg_card_bg, false, border)

        BackgroundHelper.applyTintedBackground(
                btnView, R.drawable.hh_home_shape_home_msg_card_btn_bg, false,
                2, ContextCompat.getColor(appContext, R.color.color_FA8002),
                ContextCompat.getColor(appContext, R.color.color_FA8002))
    }

    override fun bindHomeMsg(msgHH: HomeMsg) {
        // Objects.equals accepts the null msg on the first bind. An equal message returns early,
        // so every view keeps its current text and visibility.
        if (Objects.equals(this.msg, msgHH)) {
            return
        }
        this.msg = msgHH

        // bind title
        titleView.bindTitle(msgHH.mTitle, msgHH.mSubTitle)

        // 权限提醒消息需要调整行数限制
        if (msgHH.mSource == "kfdriver_location_permission_home_msg"
            || msgHH.mSource == "hh_home_float_permission_home_msg"
        ) {
            // Only the two permission-reminder sources pass 1; every other source passes 0.
            contentView.setTextLineAutoAdjust(1)
        } else {
            contentView.setTextLineAutoAdjust(0)
        }

        // bind content
        contentView.bindContent(msgHH.mText, msgHH.mSubText)

        // bind time
        bindTime(msgHH.mPushTimeInSeconds)

        // bind tips if need
        bindTips(msgHH)

        // bind button if need
        bindButton(msgHH.mActionButton)

        // should adjust layout of title
        adjustTitleLayout()
    }


    /**
     * 绑定时间
     */
    private fun bindTime(timeInSeconds: Long) = timeTextView.apply {
        // Non-positive times hide the view. For example, 90 seconds becomes 90000 ms before
        // formatting. If formatTime returns null, the chain yields null and the view is also
        // hidden.
        timeInSeconds.takeIf { it > 0L }?.let { time ->
            DateFormatUtil.formatTime(time * 1000, "MM月dd日 HH:mm")?.let {
                this.text = it
                visibility = View.VISIBLE
            }
        }.also { isBind ->
            if (isBind == null) {
                visibility = View.GONE
            }
        }
    }

    /**
     * 调整标题布局
     */
    private fun adjustTitleLayout() {
        // This depends on bindButton and bindTime having already run in bindHomeMsg. A visible
        // button hides the time and limits the title to 10 ems.
        if (btnView?.visibility ?: View.GONE == View.VISIBLE) {
            if (timeTextView.visibility == View.VISIBLE) {
                timeTextView.visibility = View.GONE
            }
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            titleView.setMaxEms(TITLE_MAX_EMS_16, TITLE_MAX_EMS_28, TITLE_MAX_EMS_28)
        }

        if (labelView.visibility == View.GONE) {
            // The title sits 20dp from the left when the label is gone, and 15dp otherwise.
            ViewUtil.setLeftMargin(titleView, getDimenPx(R.dimen._20_dp))
        } else {
            ViewUtil.setLeftMargin(titleView, getDimenPx(R.dimen._15_dp))
        }
    }

    /**
     * 绑定提示文案
     */
    private fun bindTips(msg: HomeMsg) {
        tipsTextView.apply {
            kotlin.runCatching {
                // Any failure is caught by runCatching and turns into null. That covers unparsable
                // or non-object JSON and a missing third_text key, which makes asString throw on
                // null.
                val obj: JsonObject = JsonParser().parse(msg.mExtendValue).asJsonObject
                return@runCatching obj["third_text"].asString
            }.getOrNull()?.takeUnless { TextUtil.isEmpty(it) }?.let {
                // Tips are shown only for a non-empty third_text; null or empty text hides the
                // view.
                text = it
                visibility = View.VISIBLE
            } ?: let {
                visibility = View.GONE
            }
        }
    }

    /**
     * 绑定操作按钮
     */
    private fun bindButton(btnInfo: HomeMsg.ActionButton?) = btnView.apply {
        // bind button if need
        btnInfo?.mText?.takeUnless { TextUtil.isEmpty(it) }?.let {
            // A null button, null text or empty text hides the button, which adjustTitleLayout
            // then reads.
            text = it
            visibility = View.VISIBLE
        } ?: let {
            visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // The card is checked before the button, so if the two ids ever matched, the tap would
        // count as a card click.
        if (v.id == itemView.id) {
            handleJumpCardClick(msg!!)
        } else if (v.id == btnView.id) {
            handleJumpButtonClick(msg!!)
        }
    }
}
