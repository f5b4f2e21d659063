/*
 * Contract for an id-keyed layer whose items are supplied as a list through updateData and which
 * can be removed.
 */
package x;

import com.didi.common.map.model.LayerItem;

import java.util.List;

/**
 * 多个 Overlay 类型的图层
 */
public interface Layer {
    String getId();
    void updateData(List<LayerItem> data);
    void remove();
}
