/*
 * Checks that UrlBuilder adds each query parameter with exactly one separator and encodes only the
 * values it is told to, and that extractQuery finds the query text of a URL.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Test
    public void paramsGetOneSeparatorEachAndEncodedSpacesAsPercent20() {
        // Parameters with an empty name or an empty value are left out. Only the one added with
        // true is encoded, so the space becomes %20 and the & becomes %26.
        assertEquals("https://h/p?a=1&q=x%20y%26z",
                new UrlBuilder("https://h/p").addParam("a", "1").addParam("empty", "")
                        .addParam("", "v").addParam("q", "x y&z", true).getUrl());
        // An existing query gets &, and a trailing ? gets no second separator.
        assertEquals("https://h/p?a=1&b=2", new UrlBuilder("https://h/p?a=1").addParam("b", "2").getUrl());
        assertEquals("https://h/p?b=2", new UrlBuilder("https://h/p?").addParam("b", "2").getUrl());
        // An empty base gets no ? at all, and without the flag the space stays raw.
        assertEquals("b=a b", new UrlBuilder("").addParam("b", "a b").getUrl());

        // Surrounding spaces are trimmed and only the text after the last ? counts. A URL without
        // ?, or with nothing after it, gives null.
        assertEquals("c", UrlBuilder.extractQuery(" https://h/p?a?c "));
        assertNull(UrlBuilder.extractQuery("https://h/p"));
        assertNull(UrlBuilder.extractQuery("?"));
    }
}
