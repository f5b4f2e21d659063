/*
 * Checks ScreenUtils' scale factors against a 1080×1800 portrait design and the view-tree scaling
 * that applies them. initScaleFactors reads the screen set by Robolectric's qualifiers into the
 * static widthScale, heightScale and uniform scale, which later scaling calls read. The tree test
 * overwrites those statics and restores them in a finally block. The last test covers the size and
 * margin setters, which need suitable layout params, and the edge rule of isTouchInside.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenUtilsTest {

    @Test
    public void scalesFollowTheScreenAgainstThe1080x1800Design() {
        // At 1080×1440, widthScale is 1080 / 1080 = 1 and heightScale is 1440 / 1800 = 0.8.
        RuntimeEnvironment.setQualifiers("w1080dp-h1440dp-port-mdpi");
        ScreenUtils.initScaleFactors();
        assertEquals("1080*1440", ScreenUtils.getScreenSizeString());
        assertEquals(1.0f, ScreenUtils.widthScale, 1e-4f);
        assertEquals(0.8f, ScreenUtils.heightScale, 1e-4f);
        // Not a long screen: the uniform scale is the height's.
        assertEquals(0.8f, ScreenUtils.getScale(), 1e-4f);
        // A design size of 15 scales by 0.8 to 12.
        assertEquals(12, ScreenUtils.getScaledSize(15));

        // At 1080×1920 the screen counts as long, so the uniform scale is the width's, 1.0, not
        // the height's 1920 / 1800.
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp-port");
        ScreenUtils.initScaleFactors();
        assertEquals(1.0f, ScreenUtils.getScale(), 1e-4f);

        // In landscape the design's axes swap.
        RuntimeEnvironment.setQualifiers("w1920dp-h1080dp-land");
        ScreenUtils.initScaleFactors();
        assertTrue(ScreenUtils.isLandscape());
        // The screen's 1920 width is measured against the design's 1800 side and its 1080 height
        // against the 1080 side.
        assertEquals(1920f / 1800f, ScreenUtils.widthScale, 1e-4f);
        assertEquals(1.0f, ScreenUtils.heightScale, 1e-4f);

        // At hdpi, density 1.5: dp2px(1) = 1.5 rounds to 2, px2dp(2) ≈ 1.33 gives 1, and sp2px(10)
        // = 15. No initScaleFactors is needed for these.
        RuntimeEnvironment.setQualifiers("w320dp-h480dp-port-hdpi");
        assertEquals(2, ScreenUtils.dp2px(1));
        assertEquals(1, ScreenUtils.px2dp(2));
        assertEquals(15, ScreenUtils.sp2px(10));
        assertEquals(1.5f, ScreenUtils.getScaledDensity(), 1e-4f);
    }

    @Test
    public void treeScalingKeepsMatchParentAndTinySizesAndStrictSubtreesUseTheUniformScale() {
        Context c = RuntimeEnvironment.getApplication();
        // The statics are shared by every test, so they are saved here and restored in the finally
        // block.
        float w = ScreenUtils.widthScale, h = ScreenUtils.heightScale, s = ScreenUtils.scale;
        // Distinct values, with width 0.5, height 2 and uniform 3, show which factor scaled each
        // dimension.
        ScreenUtils.widthScale = 0.5f;
        ScreenUtils.heightScale = 2f;
        ScreenUtils.scale = 3f;
        try {
            FrameLayout root = new FrameLayout(c);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            root.setPadding(2, 2, 2, 2);
            TextView text = new TextView(c);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(3, 20);
            lp.setMargins(4, 4, 4, 4);
            root.addView(text, lp);
            FrameLayout strict = new FrameLayout(c);
            strict.setTag(ScreenUtils.STRICT_MODE);
            strict.setPadding(2, 2, 2, 2);
            root.addView(strict, new FrameLayout.LayoutParams(100, 100));

            // Returns true for a tree. Horizontal values use 0.5 and vertical ones 2, so root
            // height 2 becomes 4, left padding 1 and top padding 4.
            assertTrue(ScreenUtils.scaleViewTreeByRatios(root));
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
            assertEquals(4, root.getLayoutParams().height);
            assertEquals(1, root.getPaddingLeft());
            assertEquals(4, root.getPaddingTop());
            ViewGroup.MarginLayoutParams tp = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
            assertEquals(3, tp.width); // 1.5 truncates to 1, which is dropped
            // Height 20 × 2 = 40, and margins 4 × 0.5 = 2 on the left and 4 × 2 = 8 on top.
            assertEquals(40, tp.height);
            assertEquals(2, tp.leftMargin);
            assertEquals(8, tp.topMargin);
            // Text size uses the uniform scale, 10 × 3 = 30.
            assertEquals(30f, text.getTextSize(), 1e-4f);
            // The subtree tagged STRICT_MODE scales both axes by the uniform 3: 100 becomes 300
            // and padding 2 becomes 6.
            assertEquals(300, strict.getLayoutParams().width);
            assertEquals(300, strict.getLayoutParams().height);
            assertEquals(6, strict.getPaddingLeft());
            assertFalse(ScreenUtils.scaleViewTreeByRatios(null));

            // A design size scales its width and height each by its own ratio.
            View sized = new View(c);
            sized.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            // setDesignSize resolves both dimens and scales each by its axis ratio, truncating to
            // int.
            assertTrue(ScreenUtils.setDesignSize(sized, R.dimen._10_dp, R.dimen._20_dp));
            assertEquals((int) (c.getResources().getDimension(R.dimen._10_dp) * 0.5f), sized.getLayoutParams().width);
            assertEquals((int) (c.getResources().getDimension(R.dimen._20_dp) * 2f), sized.getLayoutParams().height);
        } finally {
            ScreenUtils.widthScale = w;
            ScreenUtils.heightScale = h;
            ScreenUtils.scale = s;
        }
    }

    @Test
    public void sizesAndMarginsNeedTheViewsOwnParamsAndEdgeTouchesAreOutside() {
        Context c = RuntimeEnvironment.getApplication();
        View plain = new View(c);
        // With no layout params, the width reads as 0 and the margin setter fails.
        assertEquals(0, ScreenUtils.getLayoutWidth(plain));
        assertFalse(ScreenUtils.setMarginLeft(plain, 5));
        // A view that is no group, and has no parent, is sized through its own params.
        assertFalse(ScreenUtils.setSize(plain, 5, 6));
        plain.setLayoutParams(new ViewGroup.LayoutParams(7, 8));
        assertTrue(ScreenUtils.setSize(plain, 7, 8));
        // Plain LayoutParams carry no margins, so setMargins fails; only MarginLayoutParams accept
        // them.
        assertFalse(ScreenUtils.setMargins(plain, 1, 1, 1, 1));
        View margined = new View(c);
        margined.setLayoutParams(new ViewGroup.MarginLayoutParams(7, 8));
        assertTrue(ScreenUtils.setMargins(margined, 1, 2, 3, 4));
        assertEquals(4, ((ViewGroup.MarginLayoutParams) margined.getLayoutParams()).bottomMargin);

        // After layout the view covers 0 to 100; a touch at x = 50 is inside, while x = 0 on the
        // left edge counts as outside.
        plain.layout(0, 0, 100, 100);
        assertTrue(ScreenUtils.isTouchInside(plain, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0)));
        assertFalse(ScreenUtils.isTouchInside(plain, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 50, 0)));
        assertFalse(ScreenUtils.isTouchInside(null, null));
    }
}
