/*
 * Computes a horizontal and vertical bias pair for placing a current element beside a main
 * element, from the main element's biases and both elements' pixel sizes. Four stateless companion
 * functions, one per side, take the same five inputs and build a fresh Anchor. They share only the
 * padding constants, so they can be called in any order. Left and right shift the horizontal bias
 * by a width ratio. Top and bottom shift the vertical bias by a height ratio and copy the
 * horizontal bias.
 */
package app.layout

class AnchorLayout {

    companion object {
        private const val BOTTOM_PADDING = 0F
        private const val LEFT_PADDING = 0F
        private const val RIGHT_PADDING = 0F
        /**
         * Only the top side adds a gap; the other three paddings add nothing.
         */
        private const val TOP_PADDING = 4F

        // Each alignment returns a default Anchor when a bias of mainAnchor lies outside [0, 1].
        fun alignLeft(
            mainAnchor : Anchor,
            mainWidth : Int,
            mainHeight : Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor: Anchor = Anchor()
            if(!(mainAnchor.horizontalBias > 1 || mainAnchor.horizontalBias < 0 || mainAnchor.verticalBias > 1 || mainAnchor.verticalBias < 0)){
                anchor = Anchor()
                // Example: mainWidth 200, horizontalBias 0.5, curWidth 50 gives alpha (100 + 0) /
                // 50 = 2, so the result's horizontalBias is 3.
                val alpha = ((mainWidth * mainAnchor.horizontalBias + LEFT_PADDING) / curWidth)
                // Example: mainHeight 100, verticalBias 0.5, curHeight 20 gives 0.5 + (50 - 20) /
                // 50 = 1.1.
                val gamma = (mainAnchor.verticalBias + (mainHeight * mainAnchor.verticalBias - curHeight) / (mainHeight * mainAnchor.verticalBias))
                anchor.horizontalBias = 1 + alpha
                anchor.verticalBias = gamma
            }
            return anchor
        }

        fun alignTop(
            mainAnchor : Anchor,
            mainWidth: Int,
            mainHeight:Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor: Anchor = Anchor()
            if(!(mainAnchor.horizontalBias > 1 || mainAnchor.horizontalBias < 0 || mainAnchor.verticalBias > 1 || mainAnchor.verticalBias < 0)){
                anchor = Anchor()
                // Example: mainHeight 100, verticalBias 0.25, curHeight 20 gives -(100 - 25 + 4) /
                // 20 = -3.95.
                val alpha = - ((mainHeight - mainHeight * mainAnchor.verticalBias + TOP_PADDING) / curHeight)
                anchor.horizontalBias = mainAnchor.horizontalBias
                anchor.verticalBias = alpha
            }
            return anchor
        }

        fun alignRight(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor: Anchor = Anchor()
            if(!(mainAnchor.horizontalBias > 1 || mainAnchor.horizontalBias < 0 || mainAnchor.verticalBias > 1 || mainAnchor.verticalBias < 0)){
                anchor = Anchor()
                // Example: mainWidth 200, horizontalBias 0.75, curWidth 50 gives -(200 - 150 + 0)
                // / 50 = -1.
                val alpha = - ((mainWidth - mainWidth * mainAnchor.horizontalBias + RIGHT_PADDING) / curWidth)
                // This uses the same vertical formula as alignLeft.
                val gamma = (mainAnchor.verticalBias + (mainHeight * mainAnchor.verticalBias - curHeight) / (mainHeight * mainAnchor.verticalBias))
                anchor.horizontalBias = alpha
                anchor.verticalBias = gamma
            }
            return anchor
        }

        fun alignBottom(
            mainAnchor: Anchor,
            mainWidth: Int,
            mainHeight: Int,
            curWidth: Int,
            curHeight: Int
        ): Anchor {
            var anchor: Anchor = Anchor()
            if(!(mainAnchor.horizontalBias > 1 || mainAnchor.horizontalBias < 0 || mainAnchor.verticalBias > 1 || mainAnchor.verticalBias < 0)){
                anchor = Anchor()
                // Example: mainHeight 100, verticalBias 0.5, curHeight 25 gives alpha 2, so the
                // result's verticalBias is 3.
                val alpha = (mainHeight * mainAnchor.verticalBias + BOTTOM_PADDING) / curHeight
                anchor.horizontalBias = mainAnchor.horizontalBias
                anchor.verticalBias = 1 + alpha
            }
            return anchor
        }
    }
}
