// Stand-in for the common map SDK's padding of the best view, in pixels.
package com.didi.common.map.model;

public class MapPadding {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public MapPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
