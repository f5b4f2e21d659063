package g7;

import navmodel.NavPoint;

import java.util.ArrayList;

/**
 * @description 关于导航的回调
 */
public interface NavCallback {

    /**
     * 导航开始
     */
    void onStart();

    /**
     * 地点发生变化
     * @param points  导航的点
     * @param time  时间
     */
    void onPointsUpdated(ArrayList<NavPoint> points, String time, boolean add);

    /**
     * Receives the prepared point list together with its url.
     */
    void onPointsReady(ArrayList<NavPoint> points, String url);

    /**
     * Reports a change in the count.
     */
    void onCountChanged(int count);

    /**
     * 引导完成
     */
    void onFinish();

    /**
     * 引导停止
     */
    void onStop();

}
