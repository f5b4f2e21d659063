// Stand-in for the map-router SDK's hot-map view: a plain view over a DidiMap stand-in; a dynamic price label is a marker drawn from a text view.
package com.didi.sdk.foundation.map.xmaprouter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;

public class XMaprouterView extends FrameLayout {

    private static final int[] LEVEL_COLORS = {Color.GRAY, Color.rgb(255, 160, 0), Color.rgb(255, 90, 0), Color.RED};

    private final DidiMap didiMap = new DidiMap();

    public XMaprouterView(Context context) {
        super(context);
    }

    public DidiMap getDidiMap() {
        return didiMap;
    }

    public Marker addDynamicPriceMarker(int bgColorLevel, String title, LatLng location) {
        TextView label = new TextView(getContext());
        label.setText(title);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(LEVEL_COLORS[Math.max(0, Math.min(bgColorLevel, LEVEL_COLORS.length - 1))]);
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        label.layout(0, 0, label.getMeasuredWidth(), label.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, label.getMeasuredWidth()), Math.max(1, label.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        label.draw(new Canvas(bitmap));
        return didiMap.addMarker(new MarkerOptions(location).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f));
    }
}
