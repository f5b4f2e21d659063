/*
 * Shows a guide page before an ID card is read over NFC. The page takes a FaceNfcGuideResult from
 * the launching intent, fills the title, text and card image from it with string-resource
 * fallbacks, and centers the card image horizontally. Tapping the read button checks whether NFC
 * is on: if it is, FaceNfcDetectActivity starts with the same result and this page closes; if not,
 * a permission banner shows for three seconds alongside a dialog. The back key and the back icon
 * both open a quit confirmation, and confirming it reports FACE_APPEAL_DENY through OneSdkManager.
 */
package com.didi.security.diface.appeal.eid;

import util.ColorUtils;
import util.NfcUtils;
import util.WindowUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.OneSdkDialog;
import com.bumptech.glide.Glide;
import com.didi.security.diface.R;
import com.didichuxing.dfbasesdk.act.DiSafetyBaseActivity;

import api.ResultCode;

import model.OneSdkParams;

public class FaceNfcGuideActivity extends DiSafetyBaseActivity implements View.OnClickListener {
    public static final String EXTRA_PARAMS = "params";
    public TextView titleView;
    public TextView contentView;
    public ImageView cardImageView;
    public Button readIdCardButton;
    public float screenWidth;
    public float cardWidth;
    public float cardMarginRight;
    /**
     * Filled from EXTRA_PARAMS in parseIntent. initView reads its fields with no null check, so
     * the intent must carry it, as start() ensures.
     */
    public FaceNfcGuideResult result;
    public View permissionLayout;

    @Override
    public int getLayoutId() {
        return R.layout.onesdk_face_nfc_activity_layout;
    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        result = (FaceNfcGuideResult) intent.getSerializableExtra(EXTRA_PARAMS);
    }

    @Override
    public void initView() {
        getBuryPoint().trackPageShow();
        permissionLayout = findViewById(R.id.ly_permission);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(this);
        readIdCardButton = findViewById(R.id.tv_read_idcard);

        readIdCardButton.setBackground(ColorUtils.createGradientDrawable(OneSdkManager.getInstance().getConfig().gradientStartColor, OneSdkManager.getInstance().getConfig().gradientEndColor));
        readIdCardButton.setOnClickListener(this);
        readIdCardButton.setVisibility(View.VISIBLE);

        cardImageView = findViewById(R.id.iv_idcard);
        cardImageView.setVisibility(View.VISIBLE);

        // Any failure here, such as layout params that are not FrameLayout's, is swallowed, and
        // the image keeps the margin from its layout.
        try {
            // 让身份证图片水平居中
            screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            cardWidth = getResources().getDimension(R.dimen.face_nfc_idcard_width);
            // Half of the width left over beside the card, e.g. a 1080 px screen and a 600 px card
            // give (1080 - 600) / 2 = 240 px.
            cardMarginRight = (screenWidth - cardWidth) / 2;

            FrameLayout.LayoutParams cardImageViewParams = (FrameLayout.LayoutParams) cardImageView.getLayoutParams();
            // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values,
            // so 240.6 becomes 241.
            cardImageViewParams.rightMargin = (int) (cardMarginRight + 0.5f);
            cardImageView.setLayoutParams(cardImageViewParams);
        } catch (Throwable ignored) {
        }

        // A null or empty description falls back to the default title resource; the content line
        // below follows the same rule.
        titleView.setText(TextUtils.isEmpty(result.cardImgDesc) ? getResources().getString(R.string.onesdk_face_nfc_default_page_title) : result.cardImgDesc);
        contentView.setText(TextUtils.isEmpty(result.writing) ? getResources().getString(R.string.onesdk_face_nfc_please_prepare_idcard) : result.writing);
        // 绘制图片
        Glide.with(this)
                .load(result.previewUrl)
                .into(cardImageView);
    }

    // 隐藏权限提示
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setPermissionVisible(false);
        }
    };

    public final void checkNfcAndProceed() {
        boolean nfcOpen = NfcUtils.isNfcEnabled(this);
        // 埋点
        getBuryPoint().trackNfcState(nfcOpen);

        if(!nfcOpen) {
            // Removing the pending hide before reposting restarts the three-second window on each
            // tap. Without it, a second tap two seconds after the first would see the banner
            // vanish one second later.
            d00.SafetyThreadManager.getMainHandler().removeCallbacks(hideRunnable);
            setPermissionVisible(true);
            d00.SafetyThreadManager.getMainHandler().postDelayed(hideRunnable, 3000);

            showOpenNfcTip();
        } else {
            navigateToDetect();
        }
    }

    private void setPermissionVisible(boolean isVisible) {
        permissionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(R.id.tv_read_idcard == id) {
            getBuryPoint().trackReadCardClick();
            checkNfcAndProceed();
        } else if(R.id.iv_back == id) {
            showExitDialog();
        }
    }

    /**
     * Each tracking call builds a new BuryPoint from fresh params, so it reports whatever
     * OneSdkManager holds at the moment of the call.
     */
    private BuryPoint getBuryPoint() {
        return new BuryPoint(buildBuryPointParams());
    }

    private OneSdkDialog createDialog(){
        OneSdkDialog dialog = new OneSdkDialog(this)
                .setThemeColor(
                        ColorUtils.parseColor(
                                OneSdkManager.getInstance().getConfig().themeColor, getResources().getColor(R.color.df_theme_color))
                );
        dialog.setBuryParams(buildBuryPointParams());
        return dialog;
    }

    private void showOpenNfcTip() {
        View v = LayoutInflater.from(this).inflate(R.layout.onesdk_face_nfc_open_nfc_layout, null);
        ((TextView) v.findViewById(R.id.tv_try_capture)).setTextColor(
                ColorUtils.parseColor(
                        OneSdkManager.getInstance().getConfig().themeColor, getResources().getColor(R.color.df_theme_color))
        );
        // The themed text view is placed inside the custom view, so its color must be set before
        // the dialog shows it.
        createDialog().showCustomView(v, null);
    }

    /**
     * 跳转至读取身份证界面
     */
    private void navigateToDetect() {
        // The detect page receives the same result object, and finishing here means backing out of
        // that page does not return to this guide.
        FaceNfcDetectActivity.start(this, result);
        finish();
    }

    private BuryPoint.BuryParams buildBuryPointParams() {
        // The SDK-wide params supply the identity fields, while pageId below fixes every event
        // from this activity to the guide page.
        OneSdkParams dfHttpUtils = OneSdkManager.getInstance().getParams();
        BuryPoint.BuryParams params = new BuryPoint.BuryParams();
        params.oneId = dfHttpUtils.oneId;
        params.token = dfHttpUtils.token;
        params.bizCode = dfHttpUtils.faceBizCode; // 人脸生物检测bizCode
        params.algo = 0;
        params.pageId = "eid_guidepg"; // 页面ID
        params.product = 1;
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowUtils.configureWindow(getWindow(), false);
        super.onCreate(savedInstanceState);
    }

    public static void start(Context context, FaceNfcGuideResult params) {
        Intent intent = new Intent(context, FaceNfcGuideActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        // NEW_TASK lets callers pass a non-Activity Context, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void showExitDialog() {

        getBuryPoint().trackExitDialogShow();

        // The first listener is empty, so cancelling leaves the page open. Only the second,
        // confirming listener ends the flow.
        createDialog().showQuitConfirm(new ui.BaseDialog.OnButtonClickListener() {
            @Override
            public void onClick() {}
        }, new ui.BaseDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                // After finishing, the deny code is tracked as both the result and the page exit,
                // then dispatched as the SDK's final callback with no data.
                FaceNfcGuideActivity.this.finish();

                ResultCode code = ResultCode.FACE_APPEAL_DENY;
                getBuryPoint().trackResult(code.code);
                getBuryPoint().trackPageExit(code.code);
                core.OneSdkManager.dispatchCallback(code, null);
            }
        });
    }

}
