/*
 * Bundles the settings for one animation into final fields that the constructor sets once: enter
 * and exit interpolators, start and end scale, start alpha, colors, duration, start delay, repeat
 * count and repeat mode.
 */
package wh0;

import android.view.animation.Interpolator;

public class AnimationParams {
  public final Interpolator enterInterpolator;
  public final Interpolator exitInterpolator;
  public final float startScale;
  public final int[] colors;
  public final float startAlpha;
  public final float endScale;
  public final int duration;
  public final int startDelay;
  public final int repeatCount;
  public final int repeatMode;

  public AnimationParams(
      Interpolator enterInterpolator,
      Interpolator exitInterpolator,
      float startScale, int[] colors,
      float startAlpha, float endScale,
      int duration, int startDelay,
      int repeatCount, int repeatMode) {

    this.enterInterpolator = enterInterpolator;
    this.exitInterpolator = exitInterpolator;
    this.startScale = startScale;
    // The array is kept as passed, so later writes to it by the caller show up here.
    this.colors = colors;
    this.startAlpha = startAlpha;
    this.endScale = endScale;
    this.duration = duration;
    this.startDelay = startDelay;
    this.repeatCount = repeatCount;
    this.repeatMode = repeatMode;

  }

}
