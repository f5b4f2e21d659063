/*
 * Holds one traffic overlay entry: an image resource, a position scale, a traffic icon and, once
 * attached, its image view.
 */
package s8;

import android.widget.ImageView;

import o4.TrafficIcon;

public class TrafficOverlayItem {

    public int resID; //图片资源 ID
    public float positionScale; //位置偏移量
    public TrafficIcon trafficIcon;
    public ImageView view;

    public TrafficOverlayItem(int resID, float positionScale, TrafficIcon trafficIcon) {
        this.resID = resID;
        this.positionScale = positionScale;
        this.trafficIcon = trafficIcon;
    }

    /**
     * view stays null from construction until this method runs.
     */
    public void setView(ImageView view) {
        this.view = view;
    }
}
