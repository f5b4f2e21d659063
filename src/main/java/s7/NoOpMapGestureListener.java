/*
 * Implements every map gesture callback with an empty body. Each boolean callback returns false
 * and all coordinates are ignored, so the class can serve as a base or placeholder listener.
 */
package s7;

import android.graphics.PointF;

import com.didi.map.outer.model.MapGestureListener;

/**
 * Every method already has a body, so a subclass can override only the gestures it handles and
 * inherit false or no action for the rest.
 */
public class NoOpMapGestureListener implements MapGestureListener {
    @Override
    public boolean onDown(float x, float y) {
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        return false;
    }

    @Override
    public boolean onScroll(float x, float y) {
        return false;
    }

    @Override
    public boolean onFling(float x, float y) {
        return false;
    }

    @Override
    public boolean onSingleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    /**
     * This is the one void callback, and it does nothing.
     */
    @Override
    public void onMapStable() {
    }

    @Override
    public boolean onTwoFingerSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onTwoFingerDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onRotate(float v) {
        return false;
    }

    @Override
    public boolean onGestureBegin() {
        return false;
    }

    @Override
    public boolean onGestureFinish() {
        return false;
    }

    @Override
    public boolean onScale(float v) {
        return false;
    }

    @Override
    public boolean onTwoFingerScroll(float v, float v1) {
        return false;
    }

    @Override
    public boolean onTwoFingerUp(float v, float v1) {
        return false;
    }

    /**
     * Neither the vectors nor the geographic center are read. As with every other callback here,
     * the answer is false whatever the input.
     */
    @Override
    public boolean onTwoFingerRotate(PointF startVect, PointF endVect, double centerGeoX, double centerGeoY) {
        return false;
    }

    @Override
    public boolean onMapOffset(float offsetX, float offsetY) {
        return false;
    }

    @Override
    public boolean onTwoFingerMove(PointF startVect, PointF endVect, float anchorX) {
        return false;
    }
}
