// Stand-in for the business API's page-jump service: the contract the app's router implements.
package com.didi.sdk.business.api;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public interface PageJumpService {

    String toDefaultSchemeUrl(String projectName);

    void jump(String uri);

    void jumpWithType(String uri, int type, String title);

    String buildUrl(String scheme, String host, Bundle bundle);

    boolean isInternalUri(Uri uri);

    String getDefaultScheme();

    String getInternalScheme();

    void openUri(Uri uri);

    void initPrivacy(Context context);

    void jumpWithUri(Uri uri, int type, String title);

    boolean isDriverScheme(String scheme);
}
