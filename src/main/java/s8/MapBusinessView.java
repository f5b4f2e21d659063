/*
 * View contract that extends the road condition view with car drawing flags and layout
 * measurements. shouldDrawCar answers true unless an implementer overrides it.
 */
package s8;

/**
 * 地图业务 View
 */
public interface MapBusinessView extends com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView {

    void setNeedDrawCar(boolean needDraw);

    default boolean shouldDrawCar() {
        return true;
    }

    float getRectInVisibleHeight();

    boolean getCarGray();

    int getCarTopMargin();

}
