// Stand-in for the verification SDK's HTTP set-up steps: each records that it ran for the context.
package com.didi.greatwall.frame.http;

import android.content.Context;
import android.util.Log;

public class hundredfiftyoneiddcgrvo_2 {
    public static void hundredfiftyonejieuatvd(Context ctx) {
        Log.d("GreatWallHttp", "set up for " + ctx.getPackageName());
    }

    public static void hundredfiftyoneqrwjpg(Context ctx) {
        Log.d("GreatWallHttp", "headers for " + ctx.getPackageName());
    }
}
