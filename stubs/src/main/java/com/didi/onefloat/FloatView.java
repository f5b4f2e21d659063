// Stand-in for the floating-window SDK's view: a plain container; the app calls no member of it.
package com.didi.onefloat;

import android.content.Context;
import android.widget.FrameLayout;

public class FloatView extends FrameLayout {

    public FloatView(Context context) {
        super(context);
    }
}
