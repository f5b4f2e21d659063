/*
 * Turns a relative path into a full URL through the verification SDK.
 */
package tf;

import core.OneSdkManager;

public class SdkContext {

    /** A full URL stays as it is; a path is resolved against the verification session's base URL. */
    public static String resolveUrl(String url) {
        return url.contains("://") ? url : OneSdkManager.resolveBaseUrl(url);
    }
}
