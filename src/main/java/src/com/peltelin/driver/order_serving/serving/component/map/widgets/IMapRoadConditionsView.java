/*
 * Contract the trip map drives for its road-condition bar: visibility, height, the car's position
 * as a percent value, gray mode and teardown.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/**
 * The road-condition bar beside the trip map: the car's progress along the route.
 */
public interface IMapRoadConditionsView {

    boolean isViewVisible();

    void resetCar();

    void destroy();

    void updateHeight(int newHeight);

    int getActuallyHeight();

    Context getAppContext();

    void updateCarPercent(float percent);

    void setGrayMode(boolean gray);

    void show();

    void hide();
}
