/*
 * Turns an Android view into a flat map marker. A Builder collects the view, position, anchor,
 * z-order, context, map and click callback, and build() wraps it in a CommonMarker. addMarker()
 * then renders the view to a bitmap and adds it to the map. The CommonMarker reads the Builder's
 * fields only when addMarker runs and when a marker is clicked, so changes made to the builder in
 * between are picked up. addMarker returns null instead of a marker when the builder, context or
 * map is missing or no bitmap is produced.
 */
package map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

import logging.LogUtils;

import util.BitmapUtils;

public class CommonMarker {
    public static final String TAG = "CommonMarkerView";

    /**
     * This is the same Builder instance that build() was called on, not a copy, and its public
     * fields stay writable.
     */
    public final Builder builder;

    public CommonMarker(Builder builder){
        this.builder = builder;
    }

    public static Builder getBuilder(CommonMarker commonMarker){
        return commonMarker.builder;
    }

    /**
     * Each call renders the view again and adds a new marker, so calling it twice places two
     * markers on the map.
     */
    public Marker addMarker() {
        Marker marker = null;
        // Only these three are checked here; markerView and position are read below without a null
        // check.
        if(builder == null || builder.mContext == null || builder.mDidiMap == null){
            return marker;
        }
        //生成Bitmap
        Bitmap bitmap = BitmapUtils.createBitmapFromView(builder.markerView);
        // A null bitmap is logged and null is returned; the zero width or height in the log
        // usually means the view was never measured.
        if(bitmap == null){
            LogUtils.log(TAG, "addMarker，icon is null ," +
                    "view width："+builder.markerView.getWidth() +" ，height："+builder.markerView.getHeight());
            return marker;
        }

        //将Bitmap与BitmapDescriptor绑定
        com.didi.map.outer.model.BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        //准备mark的option
        MarkerOptions optionsSelf = new MarkerOptions(builder.position)
                .visible(true)//设置可见否
                .icon(bitmapDescriptor)//设置显示的图片
                .zIndex(builder.zIndex)
                .is3D(false)//设置平面或3d覆盖物
                .anchor(builder.anchorU,builder.anchorV)//设置mark覆盖物的锚点比例
                ;
        //创建mark对象
        marker = builder.mDidiMap.addMarker(optionsSelf);
        // The listener is looked up through the builder at click time, so assigning a new
        // clickListener later changes what existing markers call.
        marker.setOnClickListener(new DidiMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker clickedMarker) {
                if(getBuilder(CommonMarker.this).clickListener != null){
                    getBuilder(CommonMarker.this).clickListener.onMarkerClick(clickedMarker);
                }
                // Returns false whether or not a listener ran, because the listener's result is
                // void.
                return false;
            }
        });
        marker.hideInfoWindow();

        return marker;
    }

    /**
     * Fields left unset keep Java defaults: anchor (0, 0), zIndex 0, and null references.
     */
    public static class Builder{
        public View markerView;//覆盖物view
        public MarkerClickListener clickListener;//mark覆盖物的点击事件监听
        public float anchorU;//锚点位置
        public float anchorV;//锚点位置
        public int zIndex;
        public Context mContext;
        public DidiMap mDidiMap;
        public LatLng position;//覆盖物的经纬度


        public Builder(){

        }

        public Builder setAnchor(float anchorU,float anchorV){
            this.anchorU = anchorU;
            this.anchorV = anchorV;
            return this;
        }

        public Builder setPosition(LatLng position){
            this.position = position;
            return this;
        }

        public Builder setClickListener(MarkerClickListener clickListener){
            this.clickListener = clickListener;
            return this;
        }

        public Builder setContext(Context context){
            this.mContext = context;
            return this;
        }

        public Builder setZIndex(int zIndex){
            this.zIndex = zIndex;
            return this;
        }

        public Builder setDidiMap(DidiMap didiMap){
            this.mDidiMap = didiMap;
            return this;
        }

        public Builder setMarkerView(View infoWindowView){
            this.markerView = infoWindowView;
            return this;
        }

        public CommonMarker build(){
            return new CommonMarker(this);
        }

    }

    public interface MarkerClickListener {
        void onMarkerClick(Marker marker);
    }


}
