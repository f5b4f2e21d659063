/*
 * Adapts views laid out for a 1080×1800 design canvas to the real screen by multiplying sizes,
 * paddings, margins and text sizes by factors held in shared static fields. The static initializer
 * fills widthScale, heightScale and scale from the display metrics, then density and rotation, and
 * every scaling helper reads those fields. Tree walkers recurse through ViewGroup children and
 * switch to uniform scaling below a view tagged "strict_mode". Other helpers set single layout
 * params, margins and paddings, convert between dp, sp and px, and read the status bar height and
 * touch hits.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltelin.driver.app.HHDriverApplication;

public  final class ScreenUtils {
    public static final String STRICT_MODE = "strict_mode";
    public static final String TAG = "hundredfiftyoneivqhayogi";

    /**
     * Portrait design canvas in pixels; initScaleFactors swaps the two values when the screen is
     * wider than tall.
     */
    public static final int designWidth = 1080;
    public static final int designHeight = 1800;

    /**
     * Uniform factor copied from heightScale or widthScale; it and the two axis factors stay 0 if
     * initScaleFactors finds no usable screen size.
     */
    public static float scale;
    public static float widthScale;
    public static float heightScale;

    public static final float roundingOffset = 0.5F;
    /**
     * Kept at 1.0 when no display metrics are available.
     */
    public static float density = 1.0f;

    /**
     * Zero means "not looked up yet", so getStatusBarHeight queries again while the value stays 0.
     */
    public static int statusBarHeight = 0;
    public static int rotation;

    static {
        // Runs once at class load and dereferences HHDriverApplication.getInstance(), so the first
        // use of this class has to come after that call returns an application.
        initScaleFactors();
        initDensity();
        initRotation();
    }
    public static int getScreenWidth(){
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        return dm == null ? 0 : dm.widthPixels;
    }

    public static int getScreenHeight(){
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        return dm == null ? 0 : dm.heightPixels;
    }

    public static String getScreenSizeString(){
        return getScreenWidth() + "*" + getScreenHeight();
    }

    public static float getDimension(int dimenId) {
        return HHDriverApplication.getInstance().getResources().getDimension(dimenId);
    }

    /**
     * The cast truncates: 100 px with scale 1.3333 gives 133.
     */
    public static int getScaledSize(int px) {
        return(int) ( px * scale );
    }

    public static float getUniformScaledDimension(int dimen) {
        return getScaledDimension(dimen, scale);
    }

    public static float getWidthScaledDimension(int dimen) {
        return getScaledDimension(dimen, widthScale);
    }

    public static float getHeightScaledDimension(int dimen) {
        return getScaledDimension(dimen, heightScale);
    }

    /**
     * Resources.getDimension already converts the dimen to pixels with the device density, so the
     * factor is applied on top of that.
     */
    public static float getScaledDimension(int dimen, float scale) {
        return getDimension(dimen) * scale;
    }

    /**
     * Resolves both dimensions to pixels and multiplies them. The view's own params are changed; a
     * view without params gives false.
     */
    public static boolean setDesignSize(View view, int dpWidthId, int dpHeightId) {
        float dpWidth = HHDriverApplication.getInstance().getResources().getDimension(dpWidthId);
        float dpHeight = HHDriverApplication.getInstance().getResources().getDimension(dpHeightId);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if(layoutParams == null) {
            return false;
        }

        layoutParams.width =(int)(dpWidth * widthScale);
        layoutParams.height =(int)(dpHeight * heightScale);
        view.setLayoutParams(layoutParams);
        return true;
    }

    /**
     * The view must be non-null; only the width changes, using widthScale.
     */
    public static boolean setDesignWidth(View view, int dpId) {
        float dp = HHDriverApplication.getInstance().getResources().getDimension(dpId);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if(layoutParams == null) {
            return false;
        }

        layoutParams.width =(int)(dp * widthScale);
        view.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean setDesignHeight(View view, int dpId) {
        if(null == view) {
            return false;
        }

        float dp = HHDriverApplication.getInstance().getResources().getDimension(dpId);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if(layoutParams == null) {
            return false;
        }

        layoutParams.height =(int)(dp * heightScale);
        view.setLayoutParams(layoutParams);
        return true;
    }

    /**
     * Uses widthScale, while scaleTextSize uses the uniform scale.
     */
    public static boolean setDesignTextSize(TextView view, int dpId) {
        if(null == view) {
            return false;
        }

        float dp = HHDriverApplication.getInstance().getResources().getDimension(dpId);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp * widthScale);
        return true;
    }

    public static boolean setWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if(layoutParams == null) {
            return false;
        }

        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean setHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if(layoutParams == null) {
            return false;
        }

        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean setSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if(layoutParams == null) {
            return false;
        }

        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        return true;
    }

    /**
     * A parent whose params are not MarginLayoutParams makes the cast throw, and that case returns
     * false instead of propagating.
     */
    public static boolean setMarginRight(View view, int right) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        try {
            layoutParams =(ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return  false;
        }

        if(layoutParams == null) {
            return false;
        }

        layoutParams.rightMargin = right;
        view.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean setMarginLeft(View view, int left) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        try {
            layoutParams =(ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return  false;
        }

        if(layoutParams == null) {
            return false;
        }

        layoutParams.leftMargin = left;
        view.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean setMarginTop(View view, int top) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        try {
            layoutParams =(ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return  false;
        }

        if(layoutParams == null) {
            return false;
        }

        layoutParams.topMargin = top;
        view.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean setMarginBottom(View view, int bottom) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        try {
            layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        } catch (ClassCastException e) {
            return  false;
        }

        if(layoutParams == null) {
            return false;
        }

        layoutParams.bottomMargin = bottom;
        view.setLayoutParams(layoutParams);
        return true;
    }

    public static boolean setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        try {
            layoutParams =(ViewGroup.MarginLayoutParams) view.getLayoutParams();
        } catch (ClassCastException e) {
            return  false;
        }

        if(layoutParams == null) {
            return false;
        }

        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = right;
        layoutParams.bottomMargin = bottom;
        view.setLayoutParams(layoutParams);
        return true;
    }

    /**
     * Reads the other three current paddings so only the top changes.
     */
    public static boolean setPaddingTop(View view, int top) {
        if(null == view) {
            return false;
        }

        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingBottom(View view, int bottom) {
        if(null == view) {
            return false;
        }

        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return true;
    }

    public static boolean setPaddingLeft(View view, int left) {
        if(null == view) {
            return false;
        }

        view.setPadding(left, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return true;
    }

    public static boolean setPaddingRight(View view, int right) {
        if(null == view) {
            return false;
        }

        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, view.getPaddingBottom());
        return true;
    }

    public static boolean setPadding(View view, int left, int top, int right, int bottom) {
        if(null == view) {
            return false;
        }

        view.setPadding(left, top, right, bottom);
        return true;
    }

    public static boolean scaleViewTreeByRatios(View rootView) {
        return scaleViewTreeWithRatios(rootView, widthScale, heightScale);
    }

    /**
     * Scales rootView, then each descendant depth first; scaling multiplies current values, so
     * running it twice over the same tree scales twice.
     */
    public static boolean scaleViewTreeWithRatios(View rootView, float widthScale, float heightScale) {
        if (null == rootView) {
            return false;
        }

        // step1: 是否是限定模式
        if (isStrictMode(rootView)) {
            // A strict-mode view and its whole subtree use the uniform scale on both axes, and
            // tags on its descendants are not checked again.
            return scaleViewAndChildren(rootView, scale, scale);
        }

        // step2: 自己放大
        scaleViewWithRatios(rootView, widthScale, heightScale);

        // step3: 递归子view
        if(!(rootView instanceof ViewGroup)) {
            return true;
        }

        final ViewGroup viewGroup =(ViewGroup) rootView;
        for(int i =0, count = viewGroup.getChildCount(); i < count; i++) {
            // Each child repeats the strict-mode check with the same ratios.
            scaleViewTreeWithRatios(viewGroup.getChildAt(i), widthScale, heightScale);
        }

        return true;
    }

    public static boolean scaleViewTreeByHeightScale(View view) {
        // The height factor reaches only layout widths and heights; paddings and margins still use
        // the shared widthScale and heightScale.
        return scaleViewTreeWithRatios(view, heightScale, heightScale);
    }

    public static boolean scaleViewTreeUnified(View view) {
        return scaleViewTreeWithRatios(view, scale, scale);
    }

    public static boolean scaleViewByWidthAndScale(View view) {
        return scaleViewWithRatios(view, widthScale, scale);
    }

    /**
     * The root itself is left unchanged; each direct child is scaled uniformly through
     * scaleViewTreeUnified, which still honours strict-mode tags.
     */
    public static boolean scaleChildViews(View rootView) {
        if (null == rootView) {
            return false;
        }

        // step1: 递归子view
        if(!(rootView instanceof ViewGroup)) {
            return true;
        }

        final ViewGroup viewGroup =(ViewGroup) rootView;
        for(int i =0, count = viewGroup.getChildCount(); i < count; i++) {
            scaleViewTreeUnified(viewGroup.getChildAt(i));
        }

        return true;
    }

    /**
     * Unlike scaleViewTreeWithRatios, it neither checks tags nor changes which ratios reach
     * paddings and margins: every view gets the given pair.
     */
    public static boolean scaleViewAndChildren(View rootView, float widthScale, float heightScale) {
        if(null == rootView) {
            return false;
        }

        // step1: 自己放大，不递归
        scaleViewAttributes(rootView, widthScale, heightScale);

        // step2: 递归子view
        if(!(rootView instanceof ViewGroup)) {
            return true;
        }

        final ViewGroup viewGroup =(ViewGroup) rootView;
        for(int i =0, count = viewGroup.getChildCount(); i < count; i++) {
            scaleViewAndChildren(viewGroup.getChildAt(i), widthScale, heightScale);
        }

        return true;
    }

    public static boolean scaleViewByWidthScale(View view) {
        return scaleViewWithRatios(view, widthScale, widthScale);
    }

    /**
     * Only the layout params use the given ratios; paddings and margins use the shared widthScale
     * and heightScale, and text uses scale.
     */
    public static boolean scaleViewWithRatios(View view, float widthScale, float heightScale) {
        if(null == view) {
            return false;
        }

        // LayoutParam
        scaleLayoutParams(view, widthScale, heightScale);

        // padding
        scalePadding(view);

        // margin
        scaleMarginsDefault(view);

        // 其他
        if (view instanceof TextView) {
            scaleTextSize((TextView)view);
        }

        return true;
    }

    public static boolean scaleView(View view) {
        return scaleViewWithRatios(view, widthScale, heightScale);
    }

    /**
     * Paddings and margins also follow the given ratios, so with the uniform scale all four sides
     * grow equally; text still uses scale.
     */
    public static boolean scaleViewAttributes(View view, float widthScale, float heightScale) {
        if(null == view) {
            return false;
        }

        // LayoutParam
        scaleLayoutParams(view, widthScale, heightScale);

        // padding
        scalePaddings(view, widthScale, heightScale);

        // margin
        scaleMargins(view, widthScale, heightScale);

        // 其他
        if (view instanceof TextView) {
            scaleTextSize((TextView)view);
        }

        return true;
    }

    /**
     * Adds 0.5 before truncating to round: 10 dp at density 2.75 gives 27.5 + 0.5, so 28.
     */
    public static int dp2px(float dpValue) {
        final float scale = HHDriverApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Truncates without rounding: 28 px at density 2.75 gives 10.18, so 10.
     */
    public static int px2dp(float pxValue) {
        final float scale = HHDriverApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale);
    }

    public static int sp2px(float spValue) {
        final float fontScale = HHDriverApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int)((spValue * fontScale) + 0.5f);
    }

    public static float getScaledWidth(int dimen) {
        return getDimension(dimen)* widthScale;
    }

    /**
     * The view must be non-null; the result can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather
     * than a pixel size, and 0 means no params.
     */
    public static int getLayoutWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(null == params) {
            return 0;
        }

        return params.width;
    }

    public static float getScaledHeight(int dimen) {
        return getDimension(dimen)* heightScale;
    }

    public static int getLayoutHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(null == params) {
            return 0;
        }

        return params.height;
    }

    /**
     * Any tag object is compared through its string form, so a tag whose toString is "strict_mode"
     * also counts.
     */
    public static boolean isStrictMode(View view) {
        Object tag = view.getTag();
        if(null == tag) {
            return false;
        }

        String strick_mode = String.valueOf(tag);
        return STRICT_MODE.equals(strick_mode);
    }

    public static boolean scaleLayoutParams(View view, float widthScale, float heightScale) {
        if(null == view) {
            return false;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(null != params) {

            // 仅当已经设置为指定宽、高的时候才进行缩放。
            int width = params.width;
            int height = params.height;
            // Explicit sizes only; a result of 1 or less is dropped, so a 0 width used with
            // weights stays 0.
            if ((width != ViewGroup.LayoutParams.MATCH_PARENT) && (width != ViewGroup.LayoutParams.WRAP_CONTENT)) {
                int w = (int)(width*widthScale);
                if (w > 1) {
                    params.width = w;
                }
            }

            if ((height != ViewGroup.LayoutParams.MATCH_PARENT) && (height != ViewGroup.LayoutParams.WRAP_CONTENT)) {
                int h = (int)(height*heightScale);
                if (h > 1) {
                    params.height = h;
                }
            }

            view.setLayoutParams(params);
        }
        return true;
    }

    public static boolean scalePaddings(View view, float widthScale, float heightScale) {
        if(null == view) {
            return false;
        }

        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        // Each side is truncated separately: left 15 with widthScale 1.3333 becomes 19.
        view.setPadding((int)(left*widthScale), (int)(top*heightScale),(int)(right*widthScale), (int)(bottom*heightScale));
        return true;
    }

    public static boolean scalePadding(View view) {
        return scalePaddings(view, widthScale, heightScale);
    }

    public static boolean scaleTextSize(TextView textView) {
        if(null == textView) {
            return false;
        }

        // getTextSize returns pixels, so the new size is set in pixels to avoid applying the sp or
        // density conversion again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize()* scale);
        return true;
    }

    public static void scaleMarginsDefault(View view) {
        scaleMargins(view, widthScale, heightScale);
    }

    public static void scaleMargins(View view, float widthScale, float heightScale) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        try {
            layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        } catch (ClassCastException e) {
            return;
       }

        if(null == layoutParams) {
            return;
        }

        // Each margin is truncated toward zero after multiplying, e.g. topMargin 20 with
        // heightScale 1.4222 becomes 28.
        layoutParams.setMargins((int)(layoutParams.leftMargin * widthScale),(int)(layoutParams.topMargin * heightScale),(int)(layoutParams.rightMargin * widthScale),(int)(layoutParams.bottomMargin * heightScale));

        view.setLayoutParams(layoutParams);
    }

    public static void initScaleFactors() {
        int width = getScreenWidth();
        int height = getScreenHeight();
        if ((width == 0) || (height == 0)) {
            return;
        }

        // Landscape compares against the swapped canvas: 1920×1080 gives widthScale 1920/1800 ≈
        // 1.0667 and heightScale 1080/1080 = 1.0.
        int designHorizontal = width > height ? designHeight : designWidth;
        int designVertical = width > height ? designWidth : designHeight;

        widthScale =(1.0f * width)/ designHorizontal;
        heightScale =(1.0f * height)/ designVertical;
        scale = heightScale;
        // 长屏按宽度比例缩放
        if ((float) height / width >= 1.6666666F) {
            // Screens at least 5:3 tall follow width: 1080×2340 gives widthScale 1.0 and
            // heightScale 1.3, ratio 2.17, so scale is 1.0; 1200×1920 has ratio 1.6 and keeps
            // scale = heightScale ≈ 1.0667.
            scale = widthScale;
        }
    }

    public static void initDensity() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return;
        }

        density = dm.density;
    }

    public static void initRotation() {
        WindowManager wm = (WindowManager) HHDriverApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // Stores a Surface.ROTATION_* constant captured once; getRotation2 returns this value, not
        // the current rotation.
        rotation = wm.getDefaultDisplay().getRotation();
    }

    public static float getScale() {
        return scale;
    }

    /**
     * Unlike rotation, this reads the current configuration on every call.
     */
    public static boolean isLandscape() {
        return HHDriverApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float getScaledDensity() {
        DisplayMetrics dm = HHDriverApplication.getInstance().getResources().getDisplayMetrics();
        if (dm == null) {
            return 1;
        }

        return dm.scaledDensity;
    }

    public static int getRotation2() {
        return rotation;
    }

    public static int getVisibleDisplayTop(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight() {
        // A nonzero value is cached after the first successful lookup of the platform's
        // status_bar_height dimen.
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }

        int resourceId = HHDriverApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = HHDriverApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * 判断手指点下去的位置
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (null == view) {
            return false;
        }

        Rect mRect = new Rect();
        view.getHitRect(mRect);

        Rect rect = new Rect();
        rect.left = (int)event.getX();
        rect.right = rect.left;
        rect.top = (int)event.getY();
        rect.bottom = rect.top;

        // The touch becomes a zero-size rectangle, and Rect.intersects with it is true only when
        // the point lies strictly inside the hit rect: for (0,0,100,50), x=0 fails and x=1 passes.
        // getHitRect is in the parent's coordinates, so event coordinates must be in that same
        // space.
        return mRect.intersects(rect.left, rect.top, rect.right, rect.bottom);
    }
}
