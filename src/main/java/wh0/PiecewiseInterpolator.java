/*
 * Maps an input in [0,1] onto evenly spaced sample values, blending linearly between the two
 * samples around it and returning the end samples for input at or beyond either bound.
 */
package wh0;

import android.view.animation.Interpolator;

/**
 * 分段插值器
 */
public abstract class PiecewiseInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  public PiecewiseInterpolator(float[] values) {
    this.values = values;
    this.step = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    if (input >= 1.0f) {
      return values[values.length - 1];
    }
    if (input <= 0f) {
      return values[0];
    }

    // With 5 values (step 0.25) and input 0.6, position is 2 and remainder 0.4, giving values[2] +
    // 0.4 × (values[3] − values[2]); the min keeps position + 1 within the array.
    final int position = Math.min((int) ((values.length - 1) * input),
        values.length - 2);
    final float remainder = (input - position * step) / step;
    final float previousValue = values[position];
    final float nextValue = values[position + 1];
    final float peak = previousValue + (remainder * (nextValue - previousValue));
    return peak;
  }

}
