/*
 * Shows a survey card built from the AiSurveyData stored in the fragment arguments, with an
 * optional title, up to three options and an optional exit button, and reports what the user did
 * to a parent fragment that implements SurveyListener. onCreateDialog inflates and binds the
 * layout, and onStart then makes the window transparent and sets its width. Option and exit clicks
 * call their own listener method and clear shouldTrackDismissClose before dismissing. This way the
 * later onCancel/onDismiss path through notifyClosed sends onSurveyClosed only for the close
 * button, an outside touch or back. dismissWithoutTracking closes the dialog with no callback at
 * all.
 */
package com.didi.sdk.business.core.ai_assistant.view.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyData
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption
import com.didi.sdk.business.core.ai_assistant.view.AiSurveyTheme
import com.peltelin.driver.util.AppUtils
import com.didi.sdk.tools.utils.ktx.dimensionPixelSize
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 * 调查弹窗页
 */
class AiSurveyDialogFragment : DialogFragment() {

    /**
     * Callbacks reach the host only when this dialog is shown as a child of a fragment that
     * implements this interface, because getListener looks only at parentFragment.
     */
    interface SurveyListener {
        fun onExitClicked(closeText: String)
        fun onOptionSelected(option: AiSurveyOption)
        fun onSurveyClosed()
    }

    companion object SurveyDialogFactory {
        const val TAG = "AIAssistantSurveyDialog"
        private const val ARG_SURVEY_DATA = "survey_data"

        /**
         * The data goes into the arguments Bundle, so it is still there when the fragment is
         * recreated, and getSurveyData reads it back.
         */
        fun newInstance(surveyData: AiSurveyData): AiSurveyDialogFragment {
            return AiSurveyDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SURVEY_DATA, surveyData)
                }
            }
        }
    }

    // 选项或退出按钮关闭时置为 false，避免再回调 onSurveyClosed
    private var shouldTrackDismissClose = true

    override fun onStart() {
        super.onStart()
        // The window is made transparent so that the rounded card background set in bindContent
        // shows its corners.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is the screen width minus the _30_dp dimension; for a 1080 px screen where
        // that dimension resolves to 90 px, the window is 990 px wide.
        dialog?.window?.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mainView = LayoutInflater
            .from(requireContext())
            .inflate(R.layout.hh_ai_assistant_view_survey_dialog, null, false) as LinearLayout

        bindContent(mainView, getSurveyData())

        return AlertDialog.Builder(requireContext())
            .setView(mainView)
            .create()
            .apply {
                // A touch outside the dialog cancels it, which goes through onCancel and so counts
                // as a tracked close.
                setCanceledOnTouchOutside(true)
            }
    }

    /**
     * On a cancel, Android calls onCancel and then onDismiss; the flag in notifyClosed keeps
     * onSurveyClosed to a single call.
     */
    override fun onDismiss(dialog: DialogInterface) {
        notifyClosed()
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        notifyClosed()
        super.onCancel(dialog)
    }

    fun dismissWithoutTracking() {
        shouldTrackDismissClose = false
        dismissAllowingStateLoss()
    }

    private fun bindContent(root: LinearLayout, data: AiSurveyData) {
        val context = root.context
        val contentLayout = root.findViewById<LinearLayout>(R.id.hh_ai_assistant_survey_content)
        val headerBgView = root.findViewById<View>(R.id.hh_ai_assistant_survey_header_bg)
        val closeImgLayout = root.findViewById<NetImageView>(R.id.hh_ai_assistant_survey_close_btn)
        val titleTv = root.findViewById<KfTextView>(R.id.hh_ai_assistant_survey_title)
        val optionsLayout = root.findViewById<LinearLayout>(R.id.hh_ai_assistant_survey_options)
        val exitBtnLayout = root.findViewById<LinearLayout>(R.id.hh_ai_assistant_survey_exit_btn)
        val exitTv = root.findViewById<KfTextView>(R.id.hh_ai_assistant_survey_exit_text)

        val contentRadius = R.dimen._8_dp.dimensionPixelSize.toFloat()
        val baseColor = ContextCompat.getColor(context, R.color.color_white)

        contentLayout.background = AiSurveyTheme.createCardBackground(baseColor, contentRadius)
        // The header fades from the primary color at 10% alpha to white, and only its top corners
        // are rounded (see createBackground).
        headerBgView.background = createBackground(
            startColor = withAlpha(AiSurveyTheme.primaryColor(), 0.1f),
            endColor = ContextCompat.getColor(context, R.color.color_white),
            radius = contentRadius
        )
        // A null or blank title is treated as absent and hides the view.
        val title = data.title?.takeIf { it.isNotBlank() }
        titleTv.visibility = if (title != null) View.VISIBLE else View.GONE
        titleTv.text = title.orEmpty()

        closeImgLayout.setOnClickListener {
            handleCloseClick(it)
        }

        populateOptions(optionsLayout, data)
        // The exit button stays hidden when the text is blank, so a click on it normally passes
        // real text to onExitClicked.
        val exitText = data.exitText?.takeIf { it.isNotBlank() }
        exitBtnLayout.visibility = if (exitText != null) View.VISIBLE else View.GONE
        exitTv.text = exitText.orEmpty()
        exitBtnLayout.setOnClickListener {
            handleExitClick(exitText, it)
        }
    }

    private fun handleCloseClick(view: View?) {
        // Returns at once when AppUtils.isDoubleClick() reports true, so the click has no effect.
        if (AppUtils.isDoubleClick()) {
            return
        }
        // The flag stays true here, so the dismiss that follows reports onSurveyClosed.
        dismiss()
    }

    private fun handleOptionClick(option: AiSurveyOption, view: View?) {
        if (AppUtils.isDoubleClick()) {
            return
        }
        // The flag is cleared before dismiss() so that onDismiss does not also send onSurveyClosed
        // after onOptionSelected.
        shouldTrackDismissClose = false
        getListener()?.onOptionSelected(option)
        dismiss()
    }

    private fun handleExitClick(exitText: String?, view: View?) {
        if (AppUtils.isDoubleClick()) {
            return
        }
        shouldTrackDismissClose = false
        getListener()?.onExitClicked(exitText.orEmpty())
        dismiss()
    }

    private fun getSurveyData(): AiSurveyData {
        val serializable = arguments?.getSerializable(ARG_SURVEY_DATA)
        // Missing or mistyped arguments fall back to a default AiSurveyData instead of failing.
        return serializable as? AiSurveyData ?: AiSurveyData()
    }

    private fun getDialogWidth(): Int {
        return resources.displayMetrics.widthPixels - R.dimen._30_dp.dimensionPixelSize
    }

    private fun getListener(): SurveyListener? {
        return parentFragment as? SurveyListener
    }

    private fun notifyClosed() {
        // The flag is cleared on the first call, so at most one onSurveyClosed is sent per dialog.
        if (!shouldTrackDismissClose) return
        shouldTrackDismissClose = false
        getListener()?.onSurveyClosed()
    }

    private fun populateOptions(container: LinearLayout, data: AiSurveyData) {
        // An option is kept if its text or its description is not blank, and at most three are
        // kept; of five options where only the second is blank in both fields, options 1, 3 and 4
        // are shown.
        val availableOptions = (data.options ?: emptyList())
            .filter { !it.text.isNullOrBlank() || !it.description.isNullOrBlank() }
            .take(3)
        container.removeAllViews()
        container.visibility = if (availableOptions.isEmpty()) View.GONE else View.VISIBLE
        availableOptions.forEach { option ->
            val itemView = AIAssistantSurveyOptionItemView(container.context).apply {
                bind(option)
                setOnClickListener { view -> handleOptionClick(option, view) }
            }
            // Zero width with weight 1 gives each option an equal share of the row.
            container.addView(
                itemView,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            )
        }
    }

    private fun createBackground(startColor: Int, endColor: Int, radius: Float): GradientDrawable {
        val backgroundDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, endColor)
        )
        // The radii go in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded.
        backgroundDrawable.cornerRadii = floatArrayOf(
            radius, radius,
            radius, radius,
            0f,
            0f, 0f, 0f
        )
        return backgroundDrawable
    }

    private fun withAlpha(color: Int, alphaRatio: Float): Int {
        // The ratio is clamped to the range 0 to 1 and then truncated; 0.1f gives 25.5, which
        // becomes an alpha of 25.
        val alpha = (255 * alphaRatio.coerceIn(0f, 1f)).toInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
