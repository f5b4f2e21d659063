/*
 * Builds a dialog from one fixed layout with a title bar, icon areas, a message area, a custom
 * content area and a cancel/OK button pair, and exposes these views as public fields for callers
 * and subclasses. The constructor inflates the layout and binds every field, so the views exist
 * before any setter runs. The title and icon areas start hidden, and setTitleText reveals the
 * title. Each button setter shows its button and falls back to dismissing when no listener is
 * given. The fillScreenWidth flag is only read in onStart, so it must be set before the dialog is
 * shown.
 */
package pa0;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.ScreenUtils;

public class CommonDialog extends Dialog {

    /** 标题布局 **/
    public View titleLayout;

    /** 标题文本 **/
    public TextView titleText;

    /** 头部图标 **/
    public View ivIcon;

    /** 头部图标 **/
    public ImageView ivIconTitle;

    /** 头部图标的Layout **/
    public FrameLayout iconTitleLayout;

    /** 头部图标的bg **/
    public View iconTitleBg;

    /** 消息内容布局 **/
    public LinearLayout msgLayout;

    /** 自定义视图 **/
    public RelativeLayout contentLayout;

    /** 取消按钮 **/
    public Button cancelBtn;

    /** 确定按钮 **/
    public Button submitBtn;

    /** 取消按钮的分隔符 **/
    public View buttonSeparator;

    /** 顶部图像 **/
    public ImageView titleBgImage;

    public ImageView getTitleBgImage() {
        return titleBgImage;
    }

    /**
     * Applies the R.style.Dialog theme, then binds all views, so subclasses can use the fields
     * right after super(context).
     */
    public CommonDialog(Context context) {
        super(context, R.style.Dialog);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        // The layout must be set before the findViewById calls below; without it each lookup
        // returns null and the setVisibility calls throw.
        super.setContentView(R.layout.hh_main_driver_sdk_ride_ex_dialog_layout);

        titleLayout = (View) findViewById(R.id.layout_title);
        // The title, icon and icon title areas start hidden. Only setTitleText in this class makes
        // one visible again, and the icon areas are left to callers through the public fields and
        // getIconTitleLayout.
        titleLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title_tv);
        ivIcon = (View) findViewById(R.id.ivIcon);
        ivIcon.setVisibility(View.GONE);
        ivIconTitle = (ImageView) findViewById(R.id.ivIconTitle);
        iconTitleLayout = (FrameLayout) findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);
        iconTitleBg = findViewById(R.id.iconTitlebg);
        msgLayout = (LinearLayout) findViewById(R.id.msg_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        buttonSeparator = (View) findViewById(R.id.item_btn_sep);
        titleBgImage = (ImageView) findViewById(R.id.imgTitleBg);

        submitBtn = (Button) findViewById(R.id.submit_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);

    }

    /**
     * 头部图标的Layout
     */
    public FrameLayout getIconTitleLayout() {
        return iconTitleLayout;
    }

    /**
     * 设置取消按钮（资源文本）
     */
    public void setCancelButton(int cancelId, View.OnClickListener listener) {
        // Resolves the string resource through the dialog's context and delegates to the String
        // overload.
        setCancelButton(getContext().getString(cancelId), listener);
    }

    /**
     * 设置取消按钮
     */
    public void setCancelButton(String cancel, View.OnClickListener listener) {

        cancelBtn.setText(cancel);
        cancelBtn.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        // Adding the cancel button also swaps the OK button's background to another selector.
        // setOkButton never resets the background, so the swap stays.
        submitBtn.setBackgroundResource(R.drawable.hh_main_driver_sdk_dialog_button_ok_selector);

        // With a null listener the button only dismisses the dialog. A non-null listener replaces
        // that behaviour and does not dismiss by itself.
        if (listener != null) {
            cancelBtn.setOnClickListener(listener);
        }else{
            cancelBtn.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dismiss();

                        }
                    }
            );
        }
    }

    /**
     * 设置确定按钮（资源文本）
     */
    public void setOkButton(int ok, View.OnClickListener listener) {
        setOkButton(getContext().getString(ok), listener);
    }

    /**
     * 设置确定按钮
     */
    public void setOkButton(String ok, View.OnClickListener listener) {

        submitBtn.setText(ok);
        submitBtn.setVisibility(View.VISIBLE);

        // Uses the same null rule as setCancelButton: null gives a plain dismiss button, while a
        // given listener must dismiss on its own if needed.
        if (listener != null) {
            submitBtn.setOnClickListener(listener);
        } else {
            submitBtn.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            dismiss();

                        }
                    }
            );
        }
    }

    /**
     * 设置标题文本 id
     */
    public void setTitleText(int resid) {
        setTitleText(getContext().getString(resid));
    }

    /**
     * 设置标题文本
     */
    public void setTitleText(String str) {
        // The title bar is hidden at construction, so setting text here is also what makes the
        // title appear.
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText(str);
    }

    /**
     * 内容界面
     */
    public LinearLayout getContentLayout() {
        // Returns msgLayout, the message area, and not contentLayout, which setContent fills.
        return msgLayout;
    }

    /**
     * 是否填充屏幕宽度
     */
    public boolean fillScreenWidth;

    /**
     * 填充屏幕宽度
     */
    public void setFillScreenWidth(boolean fillScreenWidth) {
        // Takes effect at the next onStart, so call it before show.
        this.fillScreenWidth = fillScreenWidth;
    }

    /**
     * 设置具体内容界面 id
     */
    public void setContentLayoutRes(int layout) {

        View view = getLayoutInflater().inflate(layout, null);
        setContent(view);
    }

    /**
     * 设置具体内容界面
     */
    public void setContent(View view) {

        // A view can have only one parent, so an attached view is detached first. This clears
        // every child of the old parent, not just this view.
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeAllViews();
        }

        // The content fills the content area's width and takes its own height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentLayout.addView(view, params);


    }

    /**
     * 显示可控是否消失的弹层
     */
    public void showWithCancelable(boolean isCancel) {

        try {
            // Cancelability is set on each show. Any exception from show is printed and dropped,
            // so the caller gets no signal that the dialog did not appear.
            setCancelable(isCancel);
            super.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 需要时将窗口宽度设为屏幕宽度
     */
    @Override
    public void onStart() {
        super.onStart();
        // Widening happens after super.onStart on every start. Only the width changes, to
        // ScreenUtils.getScreenWidth; the other window attributes stay as they were.
        if (fillScreenWidth) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = ScreenUtils.getScreenWidth();
            getWindow().setAttributes(attributes);
        }
    }

}
