/*
 * Checks the bias arithmetic that AnchorLayout's companion uses to place a view on one side of an
 * anchor, given the anchor's biases and four sizes. It is a plain JVM test with no Android
 * runtime.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnchorLayoutTest {

    /**
     * Tolerance for float comparisons; the out-of-range test compares exactly instead.
     */
    private static final float EPS = 1e-4F;

    @Test
    public void eachSideOffsetsTheBiasBySizes() {
        Anchor left = AnchorLayout.Companion.alignLeft(new Anchor(0.5F, 0.5F), 200, 100, 50, 20);
        assertEquals(3F, left.getHorizontalBias(), EPS);
        // 0.5 + (50 - 20) / 50
        assertEquals(1.1F, left.getVerticalBias(), EPS);

        Anchor top = AnchorLayout.Companion.alignTop(new Anchor(0.3F, 0.25F), 200, 100, 50, 20);
        assertEquals(0.3F, top.getHorizontalBias(), EPS);
        // The top side pushes the vertical bias below zero, while the others go past one, so
        // results are not held to the 0 to 1 range.
        assertEquals(-3.95F, top.getVerticalBias(), EPS);

        Anchor right = AnchorLayout.Companion.alignRight(new Anchor(0.75F, 0.5F), 200, 100, 50, 20);
        // On the right side a 0.75 anchor gives -1 horizontally; the vertical result matches the
        // left side's 1.1.
        assertEquals(-1F, right.getHorizontalBias(), EPS);
        assertEquals(1.1F, right.getVerticalBias(), EPS);

        Anchor bottom = AnchorLayout.Companion.alignBottom(new Anchor(0.3F, 0.5F), 200, 100, 50, 20);
        assertEquals(0.3F, bottom.getHorizontalBias(), EPS);
        // Top and bottom keep the horizontal bias as given and change only the vertical; here 0.5
        // gives 3.5 against 6 for a bias of 1, so the result rises 5 per unit of bias.
        assertEquals(3.5F, bottom.getVerticalBias(), EPS);
    }

    @Test
    public void biasOutsideZeroToOneGivesTheDefaultAnchor() {
        // A horizontal bias of 1.2 is out of range, so the whole result is the default anchor,
        // vertical included.
        Anchor anchor = AnchorLayout.Companion.alignBottom(new Anchor(1.2F, 0.5F), 200, 100, 50, 20);
        Anchor fresh = new Anchor();
        assertEquals(fresh.getHorizontalBias(), anchor.getHorizontalBias(), 0F);
        assertEquals(fresh.getVerticalBias(), anchor.getVerticalBias(), 0F);
        // The bounds themselves are inside.
        assertEquals(1F + 100F / 20, AnchorLayout.Companion.alignBottom(new Anchor(0F, 1F), 200, 100, 50, 20).getVerticalBias(), EPS);
    }
}
