/*
 * One lane entry on a route: map point, bitmap, flag, lane text and start index.
 */
package h0;

import android.graphics.Bitmap;

import com.didi.common.map.model.LatLng;

/**
 * 路线车道信息
 */
public class LaneInfo {
    public LatLng mapPoint = null;
    public Bitmap laneBitmap = null;
    public String flag;
    public String lane;
    public int startIndex;          // 车道开始序号
}
