// Stand-in for the verification SDK's HTTP layer: keeps the application context it is set up with.
package com.didi.greatwall.frame.http;

import android.content.Context;

public class GreatWallHttp {
    public static volatile Context context;

    public static void hundredfiftyonewrjgywp(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
