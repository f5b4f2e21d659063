// Stand-in for the DiDi map's gesture listener: the map hands it the touch gestures on its view.
package com.didi.map.outer.model;

import android.graphics.PointF;

public interface MapGestureListener {
    boolean onDown(float x, float y);

    boolean onUp(float x, float y);

    boolean onScroll(float x, float y);

    boolean onFling(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    boolean onLongPress(float x, float y);

    void onMapStable();

    boolean onTwoFingerSingleTap(float x, float y);

    boolean onTwoFingerDown(float x, float y);

    boolean onRotate(float angle);

    boolean onGestureBegin();

    boolean onGestureFinish();

    boolean onScale(float scale);

    boolean onTwoFingerScroll(float x, float y);

    boolean onTwoFingerUp(float x, float y);

    boolean onTwoFingerRotate(PointF startVect, PointF endVect, double centerGeoX, double centerGeoY);

    boolean onMapOffset(float offsetX, float offsetY);

    boolean onTwoFingerMove(PointF startVect, PointF endVect, float anchorX);
}
