/*
 * Gson target for a destination change. Its fields are public, and the primitive ones default to
 * false or 0 when the JSON omits them.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.peltelin.driver.order_serving.serving.model.StopoverPoint;

import java.util.List;

/**
 * A change of destination: whether it was accepted, the new destination, its stopovers and the
 * server's update type.
 */
public class ModifyDestinationResultModel {
    public boolean isAccept;
    public double toLat;
    public double toLng;
    public String toAddress;
    public String toPoiId;
    public int updateType;
    /**
     * Null when the JSON carries no stopover list.
     */
    public List<StopoverPoint> stopoverPoints;
}
