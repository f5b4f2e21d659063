/*
 * Builds a URL by appending query parameters to a mutable string. addParam skips an empty key or
 * value and calls ensureSeparator to add ? or &. It then calls appendParam, which writes
 * key=value, optionally URL-encoded in UTF-8.
 */
package com.peltelin.driver.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlBuilder {
    public String url;

    public UrlBuilder(String url) {
        this.url = url;
    }

    public static String extractQuery(String url) {
        url = url.trim();
        // Returns the part after the last ?: a?b=1 gives b=1, a?b?c gives c, and a URL with
        // nothing after its ? gives null.
        String[] urls = url.split("[?]");
        int length = url.length();
        String result = null;
        if (length > 1 && urls.length > 1) {
            for (int i = 1; i < urls.length; i++) {
                result = urls[i];
            }
        }
        return result;
    }

    /**
     * Adds no separator itself, so a direct caller must call ensureSeparator first.
     */
    public final void appendParam(String key, String value, boolean needEncode) {
        url = url.concat(key).concat("=");
        if (needEncode) {
            String encodedContent;
            try {
                encodedContent = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedContent = URLEncoder.encode(value);
            }

            if (!TextUtils.isEmpty(encodedContent)) {
                // URLEncoder turns spaces into +, which becomes %20 here; a literal plus was
                // already encoded as %2B, so it is unaffected.
                encodedContent = encodedContent.replaceAll("\\+", "%20");
            }
            url = url.concat(encodedContent);
        } else {
            url = url.concat(value);
        }
    }

    public UrlBuilder addParam(String key, String value) {
        return addParam(key, value, false);
    }

    public UrlBuilder addParam(String key, String value, boolean needEncode) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }

        ensureSeparator();
        appendParam(key, value, needEncode);

        return this;
    }

    public final void ensureSeparator() {
        // An empty URL gets no separator, so the first parameter is written as bare key=value.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.endsWith("?") || url.endsWith("&")) {
            return;
        }
        if (!url.contains("?")) {
            url = url.concat("?");
        } else {
            // 已有指定参数
            url = url.concat("&");
        }
    }

    public String getUrl() {
        return url;
    }
}
