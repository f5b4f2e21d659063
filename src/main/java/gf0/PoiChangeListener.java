/*
 * Six callbacks for POI events; the three that carry POIs may receive null for any argument, so
 * implementations must check before use.
 */
package gf0;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

/**
 * Told by PoiChangeNotifier of POI changes, on the main thread.
 */
public interface PoiChangeListener {
    void onReset();

    void onFinished();

    void onRefreshed();

    void onPoiUpdated(@Nullable RpcPoi poi);

    void onPoiChanged(@Nullable RpcPoi poi);

    void onPoiReplaced(@Nullable RpcPoi oldPoi, @Nullable RpcPoi newPoi);
}
