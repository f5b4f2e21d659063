// Stand-in for the common map SDK's projection: Web Mercator pixels of the map view around the camera target.
package com.didi.common.map;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

public class Projection {

    private final Map map;

    Projection(Map map) {
        this.map = map;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = 256 * Math.pow(2, camera.zoom);
        View view = map.getView();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        double x = (worldX(latLng) - worldX(camera.target)) * scale + width / 2.0;
        double y = (worldY(latLng) - worldY(camera.target)) * scale + height / 2.0;
        return new PointF((float) x, (float) y);
    }

    private static double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
