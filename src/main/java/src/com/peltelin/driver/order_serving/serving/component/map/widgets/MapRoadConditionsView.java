/*
 * Draws a vertical capsule-shaped road-condition bar with a car marker that climbs from the bottom
 * as the car's progress percent rises. onLayout derives all geometry from the view size and two
 * insets, builds two offscreen bitmaps (the outer shadowed frame and the inner color track) and
 * paints them once. onDraw then only composes those bitmaps, a passed-color rectangle whose top
 * follows the car, and the car bitmap. Callers move the car through updateCarPercent, which clamps
 * the percent and redraws only when visible; destroy recycles the bitmaps and clears the valid
 * flags so later draws are skipped.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltelin.driver.R;

/**
 * Describe ：“路况”的view，分为color block和passed block
 */
public class MapRoadConditionsView extends View implements IMapRoadConditionsView {

    public static final String TAG = "lcyMRCView";

    // 路况颜色，共五种
    public int[] colors;
    // passed颜色
    public int passedColor;
    // 白天和夜间模式下passed颜色
    public int passedDayColor;
    public int passedNightColor;
    // 边框颜色
    public int edgeColor;
    // color blocks底部的passed block
    public RectF bottomBlockRect;
    /**
     * Top of the bottom block in block-bitmap coordinates, set in onLayout to 0.935 of the inner
     * diameter above the block bottom, so it overlaps the rounded lower end of the top block.
     */
    public float bottomBlockTop;
    // color blocks的大小
    public RectF blockRect;
    // color blocks的背景区域
    public RectF topBlockRect;
    // 白天和夜间模式下边框颜色
    public int edgeDayColor;
    public int edgeNightColor;
    // 阴影
    public RectF shadowRect;
    // 白天和晚上模式下阴影
    public int shadowDayColor;
    public int shadowNightColor;
    public int shadowColor;
    // 已走过部分的区域
    public RectF passedRect;
    /**
     * Top of passedRect at 0 percent, in view coordinates: view height minus both insets, minus
     * the inner diameter.
     */
    public float carTopBase;
    // 圆角的x和y
    public float rxOut;
    /**
     * rxIn is rxOut minus insetCeil, which is exactly half the block width, so the color blocks
     * are capsules too.
     */
    public float rxIn;
    // 上下边界的大小
    public int insetFloor;
    /**
     * Floor and ceil of the same dimension; a fractional value such as 10.5px gives 10 and 11. The
     * frame and its shadow sit in the insetFloor margin, and the gap between frame and color
     * blocks is insetCeil.
     */
    public int insetCeil;
    // color blocks的左上角
    public float colorBlocksX;
    public float colorBlocksY;
    // 车的图片
    public Bitmap carStrongBitmap;
    public Bitmap carWeakBitmap;
    // 表示目前车在路况上的百分比
    public float carPercent;
    // 外框的bitmap和canvas
    public Bitmap outRectBitmap;
    public Canvas outRectCanvas;
    // color blocks的bitmap和canvas
    public Bitmap colorBlocksBitmap;
    public Canvas colorBlocksCanvas;
    // view的width # height
    public int viewWidth;
    public int viewHeight;
    /**
     * Left edge that centers the car bitmap horizontally in the view.
     */
    public float carLeft;
    /**
     * Top of the car bitmap; it sits carRange times carPercent above carPositionBegin.
     */
    public float carY;
    public float carPositionBegin;
    /**
     * Distance the car travels from 0 to 100 percent: shadowRect height minus both outer radii.
     */
    public float carRange;

    public Paint paint;

    public boolean viewSizeValid;  // 长度校验，layout之后校验
    /**
     * True only after drawColorBlocks has finished painting the block bitmap; onDraw draws nothing
     * while it is false.
     */
    public boolean colorBlockValid;
    public boolean grayMode = false; //是否是灰色模式

    //debug log 标志位
    public boolean debugEnabled = false;

    public MapRoadConditionsView(Context context) {
        this(context, null);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapRoadConditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Loads the colors and car bitmaps once and allocates empty rectangles; the rectangles and
     * bitmaps get their sizes only in onLayout, so drawing depends on a layout pass having run.
     */
    public final void init() {
        log("init()");
        paint = new Paint();
        insetFloor = (int) Math.floor(getResources().getDimension(R.dimen._10));
        insetCeil = (int) Math.ceil(getResources().getDimension(R.dimen._10));

        colors = new int[]{
                getResources().getColor(R.color.hh_main_road_contitions_unknow),
                getResources().getColor(R.color.hh_main_road_contitions_fast),
                getResources().getColor(R.color.hh_main_road_contitions_slow),
                getResources().getColor(R.color.hh_main_road_contitions_jam),
                getResources().getColor(R.color.hh_main_road_contitions_jamer)
        };
        passedDayColor = getResources().getColor(R.color.hh_main_road_contitions_passed_day);
        passedNightColor = getResources().getColor(R.color.hh_main_road_contitions_passed_night);
        passedColor = passedDayColor;
        edgeDayColor = getResources().getColor(R.color.hh_main_road_contitions_edge_day);
        edgeNightColor = getResources().getColor(R.color.hh_main_road_contitions_edge_night);
        edgeColor = edgeDayColor;
        shadowDayColor = getResources().getColor(R.color.hh_main_road_contitions_shadow_day);
        shadowNightColor = getResources().getColor(R.color.hh_main_road_contitions_shadow_night);
        shadowColor = shadowDayColor;
        carStrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_strong);
        carWeakBitmap  = BitmapFactory.decodeResource(getResources(), R.drawable.hh_main_road_contitions_car_weak);
        blockRect = new RectF();
        topBlockRect = new RectF();
        bottomBlockRect = new RectF();
        shadowRect = new RectF();
        passedRect = new RectF();

        // Consumes every touch so events on the bar never reach views underneath it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 外框的canvas
     */
    public final void drawTopBlock() {
        // Wipes the frame bitmap with CLEAR, then draws shadowRect as a capsule (rxOut is half its
        // width) in edgeColor with a blur of radius insetFloor, which fits the insetFloor margin.
        // The shadow layer is cleared afterwards because the paint is shared with onDraw.
        if (outRectCanvas != null && paint != null) {
            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            outRectCanvas.drawPaint(paint);
            paint.setXfermode(null);
            paint.setColor(edgeColor);
            paint.setShadowLayer(insetFloor, 0, 0, shadowColor);
            outRectCanvas.drawRoundRect(shadowRect, rxOut, rxOut, paint);
            paint.clearShadowLayer();
        }
    }

    /**
     * color block的绘制
     */
    public final void drawColorBlocks() {
        if (colorBlocksCanvas != null && paint != null) {
            // The flag is dropped while the bitmap is repainted, so onDraw cannot compose a
            // half-drawn track.
            colorBlockValid = false;

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            colorBlocksCanvas.drawColor(0x00000000);
            colorBlocksCanvas.drawPaint(paint);
            paint.setXfermode(null);

            //整个“路况”背景
            paint.setAntiAlias(true);
            // The whole track is filled with the second color; the bottom block in passedColor
            // then covers its lower end.
            paint.setColor(colors[1]);
            colorBlocksCanvas.drawRoundRect(topBlockRect, rxIn, rxIn, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            //背景下面的passed
            paint.setXfermode(null);
            paint.setColor(passedColor);
            colorBlocksCanvas.drawRoundRect(bottomBlockRect, rxIn, rxIn, paint);

            colorBlockValid = true;
        }
    }

    @Override
    public boolean isViewVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Skips the redraw request while the view is invisible or gone.
     */
    public final void invalidateIfVisible() {
        if (isViewVisible()) {
            invalidate();
        }
    }

    /**
     * 重置车位置
     */
    @Override
    public void resetCar() {
        resetCarPosition(0f);
    }

    /**
     * 变更导航栏车辆位置
     */
    public final void resetCarPosition(float percent) {
        log("resetCarPosition,percent:" + percent);
        // Percent is clamped to [0,1]. For example, carRange 340 and percent 0.25 give temH 85, so
        // the car and the top of the passed area both rise 85px from their starting positions.
        if (percent > 1f) {
            percent = 1f;
        }
        if (percent < 0f) {
            percent = 0f;
        }
        carPercent = percent;
        float temH = carRange * percent;
        carY = carPositionBegin - temH; //车顶所在的Y坐标
        if (passedRect != null) {
            passedRect.top = carTopBase - temH;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The size is stored even when unchanged, but geometry and bitmaps are rebuilt only when
        // the layout changed.
        int newWidth = right - left;
        viewWidth = newWidth;
        int newHeight = bottom - top;
        viewHeight = newHeight;

        if (!changed) {
            return;
        }

        if (newWidth <= 0 || newHeight <= 0) {
            viewSizeValid = false;
            return;
        }
        viewSizeValid = true;

        // Frame inset plus gap on both sides: with both insets at 10, a 60x400 view gives a 20x360
        // block bitmap.
        int padding = 2 * (insetFloor + insetCeil);
        int width = newWidth - padding;
        int height = newHeight - padding;
        if (width <= 0 || height <= 0) {
            viewSizeValid = false;
            return;
        }
        viewSizeValid = true;
        // In that example rxOut = (60 - 20) / 2 = 20 and rxIn = 10, half the widths of shadowRect
        // and the block bitmap.
        rxOut = (newWidth - 2 * insetFloor) / 2f;
        rxIn = rxOut - insetCeil;

        //color Blocks
        blockRect.set(0, 0, width, height);
        // With rxIn 10, bottomBlockTop = 360 - 18.7 = 341.3 while topBlockRect ends at 350, so the
        // bottom block hides the top block's rounded end.
        bottomBlockTop = blockRect.bottom - (rxIn + rxIn) * 0.935f;
        topBlockRect.set(blockRect.left, blockRect.top, blockRect.right, blockRect.bottom - rxIn);
        bottomBlockRect.set(blockRect.left, bottomBlockTop, blockRect.right, blockRect.bottom);

        //阴影
        shadowRect.set(insetFloor, insetFloor, viewWidth - insetFloor, viewHeight - insetFloor);

        // The block bitmap is drawn at this offset; adding 20 in the example turns block
        // coordinates into view coordinates.
        colorBlocksX = insetFloor + insetCeil;
        colorBlocksY = insetFloor + insetCeil;

        //车左上角
        carTopBase = viewHeight - insetFloor - insetCeil - rxIn - rxIn;

        // passedRect is in view coordinates: left 20, right 40, bottom 370 and top 360 at 0
        // percent in the example. A non-zero top is kept here, but resetCarPosition below
        // recomputes it from carPercent.
        passedRect.set(colorBlocksX, passedRect.top == 0 ? carTopBase : passedRect.top, viewWidth - (colorBlocksX), viewHeight - (colorBlocksX) - rxIn);
        // The old bitmaps are recycled before being replaced on each size change.
        if (colorBlocksBitmap != null && !colorBlocksBitmap.isRecycled()) {
            colorBlocksBitmap.recycle();
        }
        colorBlocksBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        colorBlocksCanvas = new Canvas(colorBlocksBitmap); //创建白皮的“路况”

        if (outRectBitmap != null && !outRectBitmap.isRecycled()) {
            outRectBitmap.recycle();
        }
        outRectBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        outRectCanvas = new Canvas(outRectBitmap);//创建最大的外框
        drawTopBlock(); // 画一个灰色边框的外矩形

        carLeft = (viewWidth - carStrongBitmap.getWidth()) / 2f;
        float temH = carStrongBitmap.getHeight() * 0.125f;
        // At 0 percent the car top is 7/8 of the bitmap height above shadowRect's bottom, so its
        // lowest eighth hangs below the frame.
        carPositionBegin = shadowRect.bottom - (carStrongBitmap.getHeight() - temH);
        // In the example 380 - 40 = 340; at 100 percent passedRect.top becomes 360 - 340 = 20, the
        // top of the block bitmap.
        carRange = shadowRect.bottom - shadowRect.top - rxOut - rxOut;
        if (carY == 0) { //初始化0，0的位置，开始调用该函数进行位置调整
            carY = carPositionBegin;
        }
        // Reapplies the stored percent against the new geometry.
        resetCarPosition(carPercent);
        // The block bitmap was just recreated and is still blank: drawColorBlocks fills it and sets
        // the flag that lets onDraw draw.
        drawColorBlocks();

        log("onLayout " + "width # " + viewWidth + ", height # " + viewHeight + ", rxout # " + rxOut + ", rxin = " + rxIn + ", carStrongBitmap = " + carStrongBitmap.getWidth() + ", " + carStrongBitmap.getHeight() + ", carLeft = " + carLeft + ", carPositionBegin = " + carPositionBegin);
    }

    /**
     * 主要的绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        log("onDraw isViewSizeValid " + viewSizeValid + ", isColorBlockValid " + colorBlockValid);
        if (!viewSizeValid || !colorBlockValid) {//每次刷新布局的时候会调用该函数，需要check一下长宽是否合法
            return;
        }
        if (outRectBitmap == null || colorBlocksBitmap == null) {
            logWarning("onDraw outRectBitmap " + outRectBitmap + ", colorBlocksBitmap " + colorBlocksBitmap);
            return;
        }
        // Reset drops the color, shadow and xfermode that the offscreen drawing left on the shared
        // paint.
        paint.reset();
        paint.setAntiAlias(true);
        canvas.drawBitmap(outRectBitmap, 0, 0, paint);
        canvas.drawBitmap(colorBlocksBitmap, colorBlocksX, colorBlocksY, paint);
        // The passed area is painted over the track from passedRect.top down, so it grows upward
        // as the car advances.
        paint.setColor(passedColor);
        canvas.drawRect(passedRect, paint);
        drawCar(canvas);
    }

    public final void drawCar(Canvas canvas) {
        // Both car images use the position computed from carStrongBitmap's size.
        if (grayMode) {
            canvas.drawBitmap(carWeakBitmap, carLeft, carY, paint);
        } else {
            canvas.drawBitmap(carStrongBitmap, carLeft, carY, paint);
        }

    }

    @Override
    public void destroy() {
        log("destroy()");
        // Flags are cleared first so any later onDraw returns before touching the recycled
        // bitmaps.
        viewSizeValid = false;
        colorBlockValid = false;
        if (colorBlocksBitmap != null) {
            colorBlocksBitmap.recycle();
            colorBlocksBitmap = null;
        }
        if (carStrongBitmap != null) {
            carStrongBitmap.recycle();
            carStrongBitmap = null;
        }
        if (carWeakBitmap != null) {
            carWeakBitmap.recycle();
            carWeakBitmap = null;
        }
        if (outRectBitmap != null) {
            outRectBitmap.recycle();
            outRectBitmap = null;
        }
        paint = null;
    }

    /**
     * 变更高度
     */
    @Override
    public void updateHeight(int newHeight) {
        // The cast requires the parent to be a RelativeLayout.
        RelativeLayout.LayoutParams realParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        if (realParams.height == newHeight) {
            return;
        }
        // Removes any ABOVE rule so the fixed height decides the size.
        realParams.addRule(RelativeLayout.ABOVE, 0);
        realParams.height = newHeight;
        this.setLayoutParams(realParams);
        // Repositions the car with the current geometry and redraws; the new carRange and
        // carPositionBegin apply once the layout pass reaches onLayout.
        updateCarPercent(carPercent);
    }

    @Override
    public int getActuallyHeight() {
        return getHeight();
    }

    @Override
    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    @Override
    public void updateCarPercent(float percent) {
        resetCarPosition(percent);
        invalidateIfVisible();
    }

    /**
     * 设置车辆是否是灰色
     */
    @Override
    public void setGrayMode(boolean bGray) {
        this.grayMode = bGray;
        invalidateIfVisible();
    }

    @Override
    public void show() {
        log("show()");
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        log("hide()");
        // GONE takes the view out of layout as well as out of drawing.
        this.setVisibility(View.GONE);
    }

    public final void noopPlaceholder() {
    }

    public final void log(String msg) {
    }

    public final void logWarning(String msg) {
    }
}
