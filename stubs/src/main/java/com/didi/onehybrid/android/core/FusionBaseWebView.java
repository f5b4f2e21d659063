// Stand-in for the hybrid SDK's base web view: the FusionWebView the factory creates.
package com.didi.onehybrid.android.core;

import android.content.Context;

import com.didi.onehybrid.container.FusionWebView;

public class FusionBaseWebView extends FusionWebView {

    public FusionBaseWebView(Context context) {
        super(context);
    }
}
