package gf0;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * Poi对象选择器
 */
public interface PoiSelector {

    /**
     * 是否可用
     * @param param 创单参数
     * @return true 表示可用，false表示不可用
     */
    boolean isEnabled(PoiSelectParam param);

    /**
     * 判断当前Poi是否可以点击
     * @param param 创单参数
     * @param currentPoi form或者to当前点的Poi点
     * @return true：可以点击触发跳转操作，false：不可以点击触发跳转操作
     */
    boolean isSelectable(PoiSelectParam param, final RpcPoi currentPoi);


    /**
     * 获取Poi对象修改通知者
     * @return Poi对象修改通知者对象
     */
    @NonNull
    PoiChangeNotifier getPoiChangeNotifier();

    /**
     * 发起Poi请求
     * @param param 创单参数
     * @param force 是否强制刷新
     * @param callback Poi数据回调接口
     */
    void requestPoi(PoiSelectParam param, boolean force, PoiCallback callback);

    /**
     * Poi是否已经存在了
     * @param param 创单参数
     * @return true 表示存在，false表示不存在
     */
    boolean isPoiAvailable(PoiSelectParam param);

    /**
     * 数据是否加载过了
     * @param param 创单参数
     * @return true：表示已经加载，未加载则是false
     */
    boolean isPoiVisible(PoiSelectParam param);

    /**
     * 是否可以删除Poi对象
     * @param param 创单参数
     * @param poi Poi对象
     * @return true：表示可以删除，false表示不可以删除
     */
    boolean isPoiRemovable(PoiSelectParam param, RpcPoi poi);

    /**
     * 比对当前Poi与另外一个Poi是否是同一个Poi
     * @param param 创单参数
     * @param left Poi
     * @param right 另外一个Poi
     * @return true：同一个，false：不是同一个
     */
    boolean isPoiSelected(PoiSelectParam param, RpcPoi left, RpcPoi right);

    /**
     * 获取Poi来源类型
     * @return PoiSource对象
     */
    @NonNull
    PoiSource getPoiSource(String itemTagUrl);
}
