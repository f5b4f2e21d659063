package app.layout

/**
 * Where a view sits in its parent, as constraint biases from 0 to 1 on each axis; centred by default.
 */
class Anchor(var horizontalBias: Float = 0.5F, var verticalBias: Float = 0.5F)
