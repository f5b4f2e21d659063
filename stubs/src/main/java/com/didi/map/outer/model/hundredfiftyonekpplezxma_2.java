// Stand-in for the DiDi map SDK's icon type under this name: the bitmap it draws.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class hundredfiftyonekpplezxma_2 extends BitmapDescriptor {

    hundredfiftyonekpplezxma_2(Bitmap bitmap) {
        super(bitmap);
    }
}
