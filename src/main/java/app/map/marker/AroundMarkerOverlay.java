/*
 * Turns a small inflated layout into a map marker. Options collects the context, map, position,
 * anchor, z-index, image and click listener through chained setters, and build wraps that same
 * Options object. addMarker renders the layout to a bitmap, builds marker options from the Options
 * fields and passes them to mDidiMap.g. Each call yields a new marker, or null when inputs are
 * missing or the bitmap can't be made.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredfiftyonelslxykolj;
import com.didi.map.outer.model.hundredfiftyoneodzbd_2;
import com.didi.map.outer.model.hundredfiftyoneshuanmep_2;
import com.didi.sdk.foundation.map.R;

import util.BitmapUtils;

public class AroundMarkerOverlay {

    public final Options options;

    /**
     * The click listener reads options through this at click time, so a listener set on the same
     * Options after addMarker is still used.
     */
    public static Options getOptions(AroundMarkerOverlay aroundMarkerOverlay) {
        return aroundMarkerOverlay.options;
    }

    public AroundMarkerOverlay(Options options) {
        this.options = options;
    }

    public hundredfiftyoneshuanmep_2 addMarker() {
        hundredfiftyoneshuanmep_2 aroundMarker = null;
        // With no options, context or map, nothing is inflated and null is returned.
        if (!(options == null || options.mContext == null || options.mDidiMap == null)) {
            final View customMarkerView = LayoutInflater.from(options.mContext).inflate(R.layout.xmap_around_marker, null);
            ImageView xMapAroundMarker = customMarkerView.findViewById(R.id.xMapAroundMarker);

            // Without a drawable, the image defined in the layout stays as it is.
            if (this.options.drawable != null) {
                xMapAroundMarker.setImageDrawable(this.options.drawable);
            }

            //特别注意：传到didi地图底层的要求是bitmap，用view进行通用抽象
            Bitmap bitmap = BitmapUtils.createBitmapFromView(customMarkerView);

            // A failed render ends the call early with null, before any marker options are built.
            if (bitmap == null) {
                return null;
            }

            // Fields never set keep Java defaults, so the anchor starts at 0,0 and zIndex at 0.
            hundredfiftyonelslxykolj markerOptions = new hundredfiftyonelslxykolj(this.options.position)
                    .visible(true)
                    .hundredfiftyoneshuanmep(hundredfiftyoneodzbd_2.hundredfiftyonetrrfd(bitmap))
                    .zIndex(this.options.zIndex)
                    .is3D(false)
                    .hundredfiftyonebbtiyhrxz(this.options.anchorU, this.options.anchorV);

            aroundMarker = options.mDidiMap.g(markerOptions);

            aroundMarker.setOnClickListener(new DidiMap.hundredfiftyonetwapob_2() {

                @Override
                public boolean onMarkerClick(hundredfiftyoneshuanmep_2 marker) {
                    {
                        // The listener is optional; when it is null, a click just returns false.
                        if (getOptions(AroundMarkerOverlay.this).clickListener != null) {
                            getOptions(AroundMarkerOverlay.this).clickListener.onClick(marker);
                        }
                    }
                    return false;
                }
            });
            aroundMarker.hideInfoWindow();
        }


        return aroundMarker;
    }

    public interface ClickListener {
        void onClick(hundredfiftyoneshuanmep_2 marker);
    }

    /**
     * Mutable and unchecked. build passes this instance rather than a copy, so later setter calls
     * change what the overlay uses.
     */
    public static class Options {
        public ClickListener clickListener;
        public Drawable drawable;
        public Context mContext;
        public float anchorU;
        public float anchorV;
        public LatLng position;
        public DidiMap mDidiMap;
        public int zIndex;

        public Options() {
        }

        public AroundMarkerOverlay build() {
            return new AroundMarkerOverlay(this);
        }

        public Options setAnchor(float anchorU, float anchorV) {
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            return this;
        }

        public Options setPosition(LatLng position) {
            this.position = position;
            return this;
        }

        public Options setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Options setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Options setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return this;
        }

        public Options setDidiMap(DidiMap didiMap) {
            this.mDidiMap = didiMap;
            return this;
        }

        public Options setDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }


    }
}
