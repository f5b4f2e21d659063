/*
 * Plain mutable holder that SFCHomeViewModel keeps one instance of. Fields start null and change
 * only through the setters; getters hand back the stored references, lists included, without
 * copying. handleIndexResponse writes the index from each index reply.
 */
package com.didi.sdk.business.core.sfc.home.model;

import java.util.List;

/**
 * What the carpool home shows: the index, the acts and the driver's travels, as last received.
 */
public class SFCModel {
    private SFCIndexResponse.Data index;
    private List<SFCAct> acts;
    private List<SFCTravel> travels;

    public SFCIndexResponse.Data getIndex() {
        return index;
    }

    public void setIndex(SFCIndexResponse.Data index) {
        this.index = index;
    }

    public List<SFCAct> getActs() {
        return acts;
    }

    public void setActs(List<SFCAct> acts) {
        this.acts = acts;
    }

    public List<SFCTravel> getTravels() {
        return travels;
    }

    public void setTravels(List<SFCTravel> travels) {
        this.travels = travels;
    }
}
