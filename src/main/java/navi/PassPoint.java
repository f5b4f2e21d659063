/*
 * Describes one pass point: the NavPoint constructor stores pass.copy() and tags it PASS_ATTACHED,
 * while the no-argument constructor leaves the tag at its default 0, which is the same value.
 */
package navi;

import com.didi.map.core.point.GeoPoint;

public class PassPoint {
    public naviroute.NavPoint pass;
    public static final int MAX_PASS_COUNT = 5;
    public static final byte PASS_ATTACHED = 0;
    public static final byte PASS_UNATTACH = 1;
    public int passType = 1;
    public int scaleLevel;
    public GeoPoint tl;
    public GeoPoint br;
    public String passCity = "";
    public byte passTag;
    public int passSourceType;//地址选点来源类型

    public PassPoint(naviroute.NavPoint pass) {
        this.pass = pass.copy();
        passTag = PASS_ATTACHED;
    }

    public PassPoint() {
    }
}
