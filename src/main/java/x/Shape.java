package x;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * 用于在地图上画一条 Shape 类型的轨迹。
 */
public interface Shape extends BaseDelegate {

    /**
     * 更新透明度
     */
    void setOpacity(float opacity) throws MapNotExistApiException;
}
