// Stand-in for the business API's scheme router: opens a URL as a VIEW intent inside the app, where
// the launcher takes the app's own schemes.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public class SchemeRouter {

    private static final SchemeRouter INSTANCE = new SchemeRouter();

    public static SchemeRouter getInstance() {
        return INSTANCE;
    }

    public void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The router opens activities only: no fragment is a page of its. */
    public String getPageId(Fragment fragment) {
        return null;
    }
}
