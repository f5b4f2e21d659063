/*
 * An image view that clips its drawing to a rounded rectangle, with a default corner radius of 4
 * dp, and keeps the clip path until the radius or the view size changes.
 */
package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels, used for both the x and y radius of every corner.
     */
    public float radius = DisplayUtils.dip2px(getContext(), 4F);

    // Built lazily on first draw and reused afterwards.
    @Nullable
    public Path clipPath = null;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius, boolean needReInvalidate) {
        this.radius = radius;
        // Dropping the cached path makes the next draw rebuild it with the new radius; passing
        // false leaves the repaint to a later invalidation.
        clipPath = null;
        if (needReInvalidate) {
            invalidate();
        }
    }

    public void setRadius(float radius) {
        setRadius(radius, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A path built for the old size would clip to the old bounds.
        clipPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path takes the measured size at the time of this draw and is kept until setRadius
        // or a size change clears it.
        if (clipPath == null) {
            clipPath = new Path();
            clipPath.addRoundRect(
                0,
                0,
                getMeasuredWidth(),
                getMeasuredHeight(),
                radius,
                radius,
                Path.Direction.CW);
        }

        // Clipping before the superclass draws confines the image to the rounded shape.
        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }
}
