/*
 * Read-only facts of one request: main-frame, redirect and user-gesture flags, the referrer, an
 * untyped tag and its RequestBody, besides URL, method and headers.
 */
package db;

import android.net.Uri;

import java.util.Map;

import app.zalvidex.RequestBody;

/**
 * A web view's request as the web chain sees it.
 */
public interface WebRequest {

    String getMethod();

    Uri getUrl();

    Map<String, String> getRequestHeaders();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean isUserGesture();

    Map<String, String> getResponseHeaders();

    String getReferrer();

    Object getTag();

    RequestBody getBody();
}
