/*
 * Contract for an overlay identified by a string id, which can be removed or given a new bitmap
 * icon along with its OverlayInfo.
 */
package x;

import android.graphics.Bitmap;

import com.didi.common.map.model.OverlayInfo;

public interface IconOverlay {

    String getId();

    void remove();

    /**
     * 设置图标
     * @param icon 图片对象
     */
    void setIcon(Bitmap icon , OverlayInfo options);
}
