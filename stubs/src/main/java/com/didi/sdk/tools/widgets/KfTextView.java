// Stand-in for the SDK's text view: a plain TextView.
package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KfTextView extends TextView {

    public KfTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
