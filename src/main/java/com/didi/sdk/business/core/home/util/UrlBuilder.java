/*
 * Builds a query-string URL by appending key=value pairs to a starting string, putting "?" before
 * the first pair and "&" before later ones, and optionally percent-encoding values.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    public String url;

    public UrlBuilder(String rapidParamsJson) {
        url = rapidParamsJson;
    }

    /**
     * Appends without encoding; an empty key or value leaves the URL unchanged.
     */
    public UrlBuilder append(String key, String value) {
        return append(key, value, false);
    }

    /**
     * Writes key=value with no separator and no emptiness check, so callers must run
     * ensureSeparator first, as append does. URLEncoder emits "+" for spaces, which is rewritten
     * to "%20"; for example "a b" becomes "a%20b".
     */
    public final void addParam(String key, String value, boolean needEncode) {
        url = url.concat(key).concat("=");
        if (needEncode) {
            String encodedValue;
            try {
                encodedValue = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedValue = URLEncoder.encode(value);
            }

            if (!TextUtils.isEmpty(encodedValue)) {
                encodedValue = encodedValue.replaceAll("\\+", "%20");
            }
            url = url.concat(encodedValue);
        } else {
            url = url.concat(value);
        }

    }

    public UrlBuilder append(String key, String value, boolean needEncode) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }

        ensureSeparator();
        addParam(key, value, needEncode);
        return this;
    }

    /**
     * An empty url gets no "?", so its first pair is written bare as "key=value". Example: "/path"
     * becomes "/path?", and "/path?q=1" becomes "/path?q=1&".
     */
    public final void ensureSeparator() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.endsWith("?") || url.endsWith("&")) {
            return;
        }

        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
    }

    public String getUrl() {
        return url;
    }
}
