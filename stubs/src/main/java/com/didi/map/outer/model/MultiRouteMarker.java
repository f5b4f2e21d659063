// Stand-in for the DiDi map's bubble marker of an alternative route: keeps its traffic sections and position.
package com.didi.map.outer.model;

import java.util.ArrayList;

public class MultiRouteMarker {
    public final long routeId;
    public final BubbleOptions bubbleOptions = new BubbleOptions();
    public int anchorPosition;
    public float x;
    public float y;
    public int refreshCount;

    public MultiRouteMarker(long routeId) {
        this.routeId = routeId;
    }

    public long getRouteId() {
        return routeId;
    }

    public BubbleOptions getBubbleOptions() {
        return bubbleOptions;
    }

    public void setPosition(int anchorPosition, float x, float y) {
        this.anchorPosition = anchorPosition;
        this.x = x;
        this.y = y;
    }

    public void refresh() {
        refreshCount++;
    }

    public static class BubbleOptions {
        public ArrayList<Integer> sectionIndexes;
        public ArrayList<Integer> sectionStatuses;
        public int anchorPosition;
        public float[] coordinates;

        public void setSectionData(ArrayList<Integer> indexes, ArrayList<Integer> statuses) {
            this.sectionIndexes = indexes;
            this.sectionStatuses = statuses;
        }

        public int getAnchorPosition() {
            return anchorPosition;
        }

        public float[] getCoordinates() {
            return coordinates;
        }
    }
}
