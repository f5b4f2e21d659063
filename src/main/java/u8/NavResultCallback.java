package u8;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavSdk;

/**
 * What a navigation presenter offers the navigation SDK: its listener, context and map view.
 */
public interface NavResultCallback<Ret> {

    void setListener(Ret listener);

    Context getContext();

    NavSdk.MainView getMainView();

    MapView getMapView();
}
