/*
 * A recommended departure point is drawn as a map marker. It inflates a left- or right-facing
 * layout with an image and a name, captures it as a bitmap icon, and anchors it so the geographic
 * point sits a fixed offset in from the icon's near edge. setLatLng builds the marker on first use
 * and afterwards only moves it. A direction change is either rebuilt at once by setDirection, or
 * stored by setDirectionWithoutRefresh and rebuilt later by apply. The projected screen point,
 * bitmap width and direction feed getX and compareTo, so markers can be ordered left to right on
 * screen.
 */
package departure.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.mappoiselect.R;
import com.sdk.poibase.model.RpcPoi;

import event.DepartureEvents;
import locale.LocaleManager;
import com.didi.hawaii.utils.DisplayUtils;
import ct.MapPoiUtils;
import maputil.TextConfig;
import ct.ZIndexHelper;
import text.NameFormatter;

public class DepartureMarker implements MapItem, Map.OnMarkerClickListener {
    public static final String MARKER_TAG = "recommend_marker_tag";
    public Context context;
    public Marker marker;

    public Map map;
    public float density;
    public boolean selected;
    public View view;
    public Listener listener;
    public LatLng latLng;
    public RpcPoi poi;
    public String name;
    public boolean sensing;//发散
    public SensingCircle sensingCircle;
    public boolean adsorbable;
    public int direction;//0: 左, 1: 右
    /**
     * Direction the currently built marker was made with; apply rebuilds only when this differs
     * from direction.
     */
    public int appliedDirection;
    /**
     * Converted to pixels with density to place the anchor inside the icon.
     */
    public final float offset = 6f;//dp
    /**
     * Set to an empty PointF when there is no map, so getX and getY then yield 0.
     */
    public PointF screenPoint = null;
    /**
     * Pixel size of the last captured bitmap; used for anchors and for getX on left-facing
     * markers.
     */
    public float width = 0f;
    public float height = 0f;
    public boolean enabled = true;
    public float anchorX = 0f;
    public boolean nameVisible = true;

    public interface Listener {
        void onChanged(DepartureMarker marker);
    }

    /**
     * Defaults to a right-facing, adsorbable marker; density is read once here.
     */
    public DepartureMarker(Context c, Map map) {
        this.context = c;
        this.map = map;
        this.adsorbable = true;
        this.direction = 1;
        this.appliedDirection = 1;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSensing() {
        return sensing;
    }

    public void setLatLng(double lat, double lng) {
        this.latLng = new LatLng(lat, lng);
        if (null == map) {
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }
        // First placement builds the marker, and appliedDirection is synced so a later apply does
        // not rebuild it again.
        if (null == marker) {
            refreshMarker();
            appliedDirection = direction;
        } else {
            marker.setPosition(latLng);
            // Restarts sensing at the new position only when a circle already exists.
            if (null != sensingCircle) {
                startSensing(latLng);
            }
        }
        DepartureEvents.onMarkerMoved(getPoi());
    }

    /**
     * Reads the projection without checking map, so map must be set before calling.
     */
    public void updateScreenPoint() {
        if (null != latLng) {
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }
    }

    //仅移除marker，不停止发散
    public void removeMarker() {
        if (null != marker) {
            if (null != map) {
                map.remove(marker);
            }
            marker = null;
        }
    }

    /**
     * Unlike removeMarker, this also stops and drops the sensing circle.
     */
    public void clearMarker() {
        if (null != marker) {
            if (null != map) {
                map.remove(marker);
            }
            marker = null;
        }
        stopSensing();
    }

    public boolean hasMarker() {
        return null != marker;
    }

    /**
     * The reference is dropped even when the circle was not running.
     */
    public void stopSensing() {
        if (null != sensingCircle && sensingCircle.isSensing()) {
            sensingCircle.stop();
        }
        sensingCircle = null;
    }

    @Override
    public void setDirection(int direction) {
        // Same direction returns early, avoiding an inflate and bitmap capture.
        if (this.direction == direction) {
            return;
        }
        this.direction = direction;
        // Clearing first matters because refreshMarker adds a new marker without removing the old
        // one.
        clearMarker();
        refreshMarker();
    }

    @Override
    public void setDirectionWithoutRefresh(int direction) {
        this.direction = direction;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (null != map) {
            CameraPosition cameraPosition = map.getCameraPosition();
            if (null != cameraPosition) {
                LatLng cameraTarget = cameraPosition.target;
                if (null != cameraTarget) {

                    if (Double.compare(cameraTarget.latitude, latLng.latitude) == 0
                            && Double.compare(cameraTarget.longitude, latLng.longitude) == 0) {
                        return true;
                    }

                    if (null != listener) {
                        listener.onChanged(this);
                    }

                    DepartureEvents.onMarkerClick(getPoi());
                }
            }
        }
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSensing(boolean sensing) {
        this.sensing = sensing;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Hiding or showing the name changes the captured bitmap's size, so the icon and anchors are
     * recomputed from the existing view. Example: density 3 gives 6dp = 18px; width 180 gives
     * anchorX 0.1, or 0.9 when left-facing; 3*7.2 = 21.6px over height 72 gives anchorY 0.3.
     */
    public void setNameVisible(boolean visible) {
        this.nameVisible = visible;
        if (null == marker) {
            return;
        }
        if (null == view) {
            return;
        }
        TextView nameTv = (TextView) view.findViewById(R.id.recommend_departure_name);
        if (null == nameTv) {
            return;
        }
        nameTv.setVisibility(visible ? View.VISIBLE : View.GONE);

        Bitmap bt = MapPoiUtils.captureViewBitmap(this.view);
        if (null == bt) {
            return;
        }
        width = bt.getWidth();
        height = bt.getHeight();
        anchorX = (offset * density) / width;
        float anchorY = density * 7.2f / height;

        if (direction == 0) {
            anchorX = 1f - anchorX;
        }

        marker.setAnchor(anchorX, anchorY);

        marker.setIcon(nameTv.getContext(), BitmapDescriptorFactory.fromBitmap(bt));

    }

    /**
     * Anything other than a DepartureMarker compares as 0. Two distinct markers never compare as
     * 0: equal X yields -1.
     */
    @Override
    public int compareTo(MapItem o) {
        if (this == o) {
            return 0;
        }
        if (null == o || !(o instanceof DepartureMarker)) {
            return 0;
        }
        return getX() > o.getX() ? 1 : -1;
    }

    @Override
    public double getX() {
        if (null == screenPoint) {
            return 0;
        }
        //左侧时减少自身宽度
        return direction == 0 ? (screenPoint.x - width) : screenPoint.x;
    }

    @Override
    public double getY() {
        return null == screenPoint ? 0 : screenPoint.y;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public Rect getMarkerBounds() {
        return marker == null ? null : marker.getBounds();
    }

    /**
     * One-off circle that is not stored in sensingCircle, so stopSensing does not affect it.
     */
    public void showSensingCircle() {
        if (null == latLng) {
            return;
        }

        SensingCircle countShow = new SensingCircle(context, map, R.color.mappoiselect_departure_sensing_circle, SensingCircle.TIME_TRANSIEN_PERIOD, 48);
        countShow.startSensing(latLng);
    }

    public void startSensing(LatLng latLng) {
        if (null == latLng) {
            return;
        }
        // Any running circle is stopped before being replaced.
        stopSensing();

        sensingCircle = new SensingCircle(context, map);
        sensingCircle.start(latLng);
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * Builds a fresh view and marker from direction, name, locale and nameVisible. Callers either
     * clear first or call it when no marker exists.
     */
    public void refreshMarker() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setClickable(false);

        boolean left = (direction == 0);
        int resId = left ? R.layout.mappoiselect_v_recommend_departure_left : R.layout.mappoiselect_v_recommend_departure_right;
        View v = LayoutInflater.from(context).inflate(resId, null);
        this.view = v;
        ImageView image = (ImageView) v.findViewById(R.id.recommend_departure_image);
        TextView nameTv = (TextView) v.findViewById(R.id.recommend_departure_name);
        if (TextConfig.useSplitName()) {
            // A null result shows empty text; a single part gets a fixed 94dp width; with two
            // parts, the fixed width is skipped only when the second part equals "y".
            String[] result = NameFormatter.splitName(name);

            if (null == result) {
                nameTv.setText("");
            } else if (result.length == 1) {
                nameTv.setWidth(DisplayUtils.dip2px(nameTv.getContext(), 94));
                nameTv.setText(result[0]);
                nameTv.setGravity(Gravity.LEFT);
            } else {
                if (result[1].equals("y")) {
                    nameTv.setText(result[0]);
                } else {
                    nameTv.setWidth(DisplayUtils.dip2px(nameTv.getContext(), 94));
                    nameTv.setText(result[0]);
                }
                nameTv.setGravity(Gravity.LEFT);
            }
        } else {

            // formatName reports its line count through this one-element array; multi-line text is
            // left-aligned and single-line text is centred.
            int[] lineCount = {0};
            nameTv.setText(NameFormatter.formatName(name, lineCount));
            if (lineCount[0] > 1) {
                nameTv.setGravity(Gravity.LEFT);
            } else {
                nameTv.setGravity(Gravity.CENTER);
            }

        }

        // INVISIBLE keeps the name's space in the bitmap, while nameVisible false uses GONE and
        // removes that space.
        boolean isEn = LocaleManager.getInstance().getLocaleTag().equals("en-US");
        if (isEn) {
            nameTv.setVisibility(View.INVISIBLE);
        } else {
            nameTv.setVisibility(View.VISIBLE);
        }
        if (!nameVisible) {
            nameTv.setVisibility(View.GONE);
        }

        Bitmap bt = MapPoiUtils.captureViewBitmap(v);
        // If capture fails, no marker is added and the sensing state is left unchanged.
        if (null == bt) {
            return;
        }
        width = bt.getWidth();
        height = bt.getHeight();

        markerOptions.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bt));
        markerOptions.zIndex(ZIndexHelper.getZIndex(6));


        // Same anchor formula as setNameVisible; a left-facing layout mirrors the horizontal
        // anchor.
        anchorX = (offset * density) / width;
        float anchorY = density * 7.2f / height;
        if (direction == 0) {
            anchorX = 1f - anchorX;
        }
        markerOptions.anchor(anchorX, anchorY);

        if (null != map) {
            // With no map, marker stays null, and sensing is still started or stopped below.
            marker = map.addMarker(MARKER_TAG, markerOptions);
            if (marker != null) {
                marker.setOnClickListener(this);
                marker.showInfoWindow();
            }
        }
        // The sensing flag decides whether each rebuild restarts or stops the circle.
        if (sensing) {
            startSensing(latLng);
        } else {
            stopSensing();
        }
    }

    @Override
    public void apply() {
        // Rebuilds only when a deferred direction change is still pending.
        if (appliedDirection == direction) {
            return;
        }
        clearMarker();
        refreshMarker();
        appliedDirection = direction;
    }

    public void setVisible(boolean isVisible) {
        // Does nothing before a marker exists.
        if (null != marker) {
            marker.setVisible(isVisible);
        }
    }

    public double getLatitude() {
        // Both coordinate getters return 0 when no position has been set.
        return null != latLng ? latLng.latitude : 0;
    }

    public double getLongitude() {
        return null != latLng ? latLng.longitude : 0;
    }

    public RpcPoi getPoi() {
        return poi;
    }

}
