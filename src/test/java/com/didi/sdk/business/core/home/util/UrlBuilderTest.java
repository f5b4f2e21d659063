/*
 * Checks how UrlBuilder builds a URL. It puts "?" after a non-empty base and joins pairs with "&".
 * It drops pairs whose key or value is empty, and it percent-encodes a value only when asked.
 */
package com.didi.sdk.business.core.home.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void appendsPairsWithSeparatorsAndOptionalEncoding() {
        assertEquals("x?a=1&b=a%20b%26c", new UrlBuilder("x").append("a", "1").append("", "2").append("c", "")
                .append("b", "a b&c", true).getUrl());
        // An empty base gets no "?".
        assertEquals("k=v", new UrlBuilder("").append("k", "v").getUrl());
    }
}
