/*
 * Handles a tap on a recommended departure marker by making the tapped POI the current departure
 * and moving the map to it. The click is first recorded on DepartureController, then the shared
 * DepartureDataManager is updated, the click and absorb events are tracked, and the camera is
 * animated last. The param model supplies the call source, scene, context, phone and map, and the
 * controller type feeds into the scene sent with the update.
 */
package departure;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.DepartureController;
import com.didi.sdk.map.mappoiselect.DepartureControllerType;
import com.didi.sdk.map.mappoiselect.DepartureDataManager;
import com.didi.sdk.map.mappoiselect.DepartureSceneUtils;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import departure.recommend.DepartureMarker;
import departureevent.DepartureTracker;
import departuresession.DepartureSession;

public class DepartureMarkerClickHandler implements DepartureMarker.Listener {
    public final IDepartureParamModel paramModel;
    public HpDepartureMarker marker;
    /**
     * The default is replaced by whatever the constructor receives, even null.
     */
    public DepartureControllerType controllerType = DepartureControllerType.DEPARTURE_V6;

    public DepartureMarkerClickHandler(IDepartureParamModel paramModel, HpDepartureMarker marker, DepartureControllerType controllerType) {
        this.paramModel = paramModel;
        this.marker = marker;
        this.controllerType = controllerType;
    }

    @Override
    public void onChanged(DepartureMarker departureMarker) {
        DepartureController.setRecommendClicked(true);
        RpcPoi poi = departureMarker.getPoi();
        LatLng latLng = new LatLng(poi.base_info.lat, poi.base_info.lng);
        // The update is tagged as a "click_poi" action from the "frontend", and the scene is
        // derived from the model's departure scene and this handler's controller type.
        DepartureDataManager.getInstance().updateDeparture(poi, true, latLng, paramModel.getCallFrom(), true, DepartureSession.getInstance().getSessionId(), "click_poi", "frontend", DepartureSceneUtils.getScene(paramModel.getDepartureScene(), controllerType, false));
        FenceInfo fenceInfo = DepartureDataManager.getInstance().getFenceInfo();
        RpcPoi poi2 = departureMarker.getPoi();
        DepartureTracker.trackRecommendClick(poi2, paramModel.getContext(), paramModel.getPhone());
        // When there is no fence or no POI, placeholder labels such as "absorb_no_fence" and
        // "no_searchid" are reported instead of the missing values.
        DepartureTracker.trackAbsorb(true, true, "click_rec", fenceInfo == null ? "absorb_no_fence" : fenceInfo.fenceId, poi2 == null ? "no_searchid" : poi2.searchId, poi2 == null ? null : poi2.base_info);
        com.didi.sdk.logging.LoggerFactory.getLogger("departuretask").info("rdmarkeronclick click_rec move to %s", poi2 == null ? "no_start" : poi2.toString());
        // The camera move comes after the data update, so the map ends centred on the same
        // coordinates that were stored as the departure.
        ct.CameraMover.moveCameraAnimated(this.paramModel.getMap(), latLng);
    }
}
