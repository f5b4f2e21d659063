/*
 * Adapts a native RouteBinder to the map's route-bind interface. The constructor creates the
 * binder and initializes it, setRoute hands it the route's Mercator points, and bindPos copies a
 * location fix into a BindInfo, runs the bind, and converts the attached result into a Mercator
 * BindPos. The binder is destroyed when this object is finalized.
 */
package j3;

import com.didi.hawiinav.common.utils.MercatorUtils;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import engine.RouteBinder;
import geo.GeoPoint;
import navmodel.BindInfo;

import java.util.ArrayList;

public class VecRouteBindEngine implements DidiMapExt.RouteBindEngine {
    public final RouteBinder engine;

    public VecRouteBindEngine() {
        RouteBinder routeBinder = new RouteBinder("VecBind");
        this.engine = routeBinder;
        routeBinder.init();
    }
    @Override // com.didi.map.outer.map.DidiMapExt.RouteBindEngine
    public DidiMapExt.BindPos bindPos(LatLng latLng, float direction, float locationAccuracy, float velocity, long time) {
        // The position is copied into a new LatLng, so the binder never holds the caller's object.
        BindInfo bindInfoIn = new BindInfo();
        bindInfoIn.attached = new LatLng(latLng.latitude, latLng.longitude);
        bindInfoIn.direction = direction;
        bindInfoIn.locationAccuracy = locationAccuracy;
        bindInfoIn.velocity = velocity;
        bindInfoIn.timeStamp = time;
        BindInfo bindInfoOut = new BindInfo();
        boolean bindOk = this.engine.bind(bindInfoIn, bindInfoOut);
        GeoPoint pos = MercatorUtils.toMercator(bindInfoOut.attached);
        DidiMapExt.BindPos bindPos = new DidiMapExt.BindPos();
        // A failed bind reports index -1, but offset, position and heading are still read from the
        // output BindInfo. bindOk comes from isValidAttach, separately from the bind call's return
        // value.
        bindPos.index = bindOk ? bindInfoOut.prePointIndex : -1;
        bindPos.shapeOffset = bindInfoOut.shapeOffset;
        bindPos.pos = new DidiMapExt.Mercator();
        DidiMapExt.Mercator mercator = bindPos.pos;
        mercator.latitude = pos.latitude;
        mercator.longitude = pos.longitude;
        bindPos.bindOk = bindInfoOut.isValidAttach;
        bindPos.heading = bindInfoOut.direction;
        // Computed from the converted Mercator position and the index just chosen, so a failed
        // bind passes -1 here.
        bindPos.offsetRate = this.engine.getOffsetRate(bindPos.pos, bindPos.index, bindPos.shapeOffset);
        return bindPos;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.engine.destroy();
    }

    @Override
    public void setRoute(ArrayList<DidiMapExt.Mercator> list) {
        this.engine.setRoute(list);
    }
}
