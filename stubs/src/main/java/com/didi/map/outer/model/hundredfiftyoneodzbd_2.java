// Stand-in for the DiDi map SDK's icon factory under this name.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class hundredfiftyoneodzbd_2 {

    public static hundredfiftyonekpplezxma_2 hundredfiftyonetrrfd(Bitmap bitmap) {
        return new hundredfiftyonekpplezxma_2(bitmap);
    }
}
