/*
 * Shows a screen for signing an agreement. The agreement comes from HomeSignApi's live data and
 * fills the image, the tip text, the tip's link and the button label. A local checkbox flag
 * controls the check icon. The submit button turns the latest agreement info and that flag into a
 * SignRequest for SignApi. While the view exists, the fragment also listens for title bar height
 * changes and moves the image container down by that amount.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import bl.SfcFragmentBinding
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.MessageApi
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.api.SignApi
import com.didi.sdk.business.api.SignModels
import com.didi.sdk.business.core.home.api.HomeSignApi
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.color
import com.didi.sdk.tools.utils.ktx.screenWidth
import gi.TitleBarHeightObserver
import hi.SignAgreementData

class SFCUnSignedFragment : Fragment(), TitleBarHeightObserver {

    companion object {
        fun newInstance(): Fragment = SFCUnSignedFragment()
    }

    /**
     * Lazy creates the binding once per fragment instance, so each onCreateView call returns the
     * same root.
     */
    private val binding by lazy { SfcFragmentBinding.inflate(layoutInflater) }

    /**
     * Only onCheckClick changes this flag, and bindAgreement never resets it, so the choice
     * survives new agreement emissions.
     */
    private var isAgreePolicy = false
    /**
     * Stays null until an emission carries non-null info, and submit is refused while it is null.
     */
    private var signAgreementInfo: SignAgreementData.Info? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adjustHeaderHeight()
        setupListeners()
        observeAgreement()
        EventTracker.getInstance().trackEvent("hh_sfc_recuit_pg_sw")
    }

    override fun onDestroyView() {
        HomeSignApi.getInstance().removeObserver(this)
        super.onDestroyView()
    }

    /** 调整头部区域高度，保持宽高比 */
    private fun adjustHeaderHeight() {
        val screenWidth = screenWidth.times(1F)
        // Worked in Float from left to right. For a 1080 px width: 1080*958/650 ≈ 1591.75, then
        // *444/1104 ≈ 640.16, which toInt truncates to 640.
        val height = screenWidth * 958 / 650 * 444 / 1104
        // The new params carry only width and height.
        binding.vGradientHeader.layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height.toInt())
    }

    private fun setupListeners() {
        // Paired with removeObserver in onDestroyView, so height callbacks arrive only while the
        // view exists.
        HomeSignApi.getInstance().addObserver(this)
        binding.ivCheckAgree.setOnClickListener(::onCheckClick)
        binding.tvAgreeBtn.setOnClickListener(::onSubmitClick)
    }

    private fun observeAgreement() {
        // Uses viewLifecycleOwner so binding stops with the view. LiveData delivers its current
        // value on observe, so an agreement already loaded is bound at once.
        HomeSignApi.getInstance().agreementLiveData.observe(viewLifecycleOwner, ::bindAgreement)
    }

    private fun bindAgreement(data: SignAgreementData?) {
        signAgreementInfo = data?.info
        binding.nivImg.loadUrl(data?.info?.imageUrl)
        binding.tvAgreeTip.text = TextUtil.buildColoredText(
            data?.info?.tipText,
            R.color.color_1586F0.color
        )
        binding.tvAgreeBtn.text = data?.info?.buttonText
        // The listener captures this emission's data and is replaced on every emission.
        binding.tvAgreeTip.setOnClickListener { onTipClick(data) }
        updateCheckIcon()
    }

    /** 切换勾选状态并更新图标 */
    private fun onCheckClick(view: View) {
        isAgreePolicy = !isAgreePolicy
        updateCheckIcon()
    }

    /** 打开协议链接 */
    private fun onTipClick(data: SignAgreementData?) {
        if (!TextUtil.isEmpty(data?.info?.linkUrl)) {
            // The fallback to an empty string only satisfies the non-null parameter, since the
            // check above already excludes an empty link.
            SchemeRouter.getInstance().open(appContext, data?.info?.linkUrl ?: "")
        }
    }

    /** 提交签约申请 */
    private fun onSubmitClick(view: View) {
        // Tracked before validation, so taps count even when no agreement has loaded.
        EventTracker.getInstance().trackEvent("hh_sfc_recuit_submit_ck")
        if (signAgreementInfo == null) {
            MessageApi.getInstance().showMessage(R.string.hh_sfc_get_agreement_fail_tip)
            return
        }
        // The request is sent whether or not the box is checked, and agreed carries the flag as it
        // stands.
        val request = SignModels.SignRequest().apply {
            this.agreed = isAgreePolicy
            this.title = signAgreementInfo?.detail?.title
            this.content = signAgreementInfo?.detail?.content
            this.linkText = signAgreementInfo?.detail?.linkText
            this.agreeButton = signAgreementInfo?.detail?.agreeButton
            this.refuseButton = signAgreementInfo?.detail?.refuseButton
            // These three fields come from the info itself, while the text fields above come from
            // its detail and stay null if detail is null.
            this.linkUrl = signAgreementInfo?.linkUrl
            this.scene = signAgreementInfo?.scene
            this.docId = signAgreementInfo?.docId
        }
        SignApi.getInstance().sign(request, SignCallback())
    }

    private fun updateCheckIcon() {
        binding.ivCheckAgree.setImageResource(
            if (isAgreePolicy) R.drawable.hh_sfc_icon_check_selected else R.drawable.hh_sfc_icon_check_unselected
        )
    }

    override fun onTitleBarHeightChanged(height: Int) {
        binding.svImgContainer.layoutParams =
            (binding.svImgContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = height
            }
    }
}
