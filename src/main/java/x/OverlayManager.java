/*
 * Contract for a set of overlays reached either by string id or by MapMarker, where every method
 * declares MapNotExistApiException.
 */
package x;

import com.didi.common.map.model.MapListener;
import com.didi.common.map.model.MapMarker;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface OverlayManager extends BaseDelegate {

    /**
     * Returns a boolean result for the id-based change.
     */
    boolean setVisibleById(String id, boolean isVisible) throws MapNotExistApiException;

    /**
     * Takes a MapListener alongside the marker being added.
     */
    boolean addMarker(MapMarker marker, MapListener listener) throws MapNotExistApiException;

    boolean hasOverlay(String id) throws MapNotExistApiException;

    boolean setMarkerVisible(MapMarker marker, boolean isVisible) throws MapNotExistApiException;

    List<String> getIds() throws MapNotExistApiException;

    /**
     * Updates by id and reports back through the supplied listener, returning a boolean.
     */
    boolean updateById(String id, MapListener listener) throws MapNotExistApiException;

    boolean removeById(String id) throws MapNotExistApiException;

    void remove(MapMarker marker) throws MapNotExistApiException;

    boolean contains(MapMarker marker) throws MapNotExistApiException;

    void setSelectedById(String id) throws MapNotExistApiException;

    /**
     * Adds a whole list of MapMarker entries in one call.
     */
    void addAll(List<MapMarker> clusterItems) throws MapNotExistApiException;

    /**
     * Applies one visibility flag to all overlays at once.
     */
    void setAllVisible(boolean arg) throws MapNotExistApiException;
    boolean isMarkerVisible(MapMarker marker) throws MapNotExistApiException;
    void setClickable(boolean clickable) throws MapNotExistApiException;
}
