/*
 * Checks HttpResponseParser on raw response text. It takes the status code from the first line and
 * reads headers up to the first blank line, leaving out any later lines. It fails with IOException
 * on a header line without a colon.
 */
package com.tm.speedtest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import org.junit.Test;

public class HttpResponseParserTest {

    @Test
    public void readsStatusCodeAndHeadersUpToTheBlankLine() throws Exception {
        HttpResponseParser parser = new HttpResponseParser();
        parser.parse("HTTP/1.1 200 OK\r\nContent-Length: 1024\r\nHost: a:80\r\n\r\nX-Body: no\r\n");
        assertEquals(200, parser.getResponseCode());
        assertEquals(1024, parser.getHeaders().getContentLength());
        assertEquals("a:80", parser.getHeaders().getHeader("Host"));
        // X-Body stands after the blank line, so it is not read, and looking it up gives an empty
        // string rather than null.
        assertEquals("", parser.getHeaders().getHeader("X-Body"));
    }

    @Test
    public void badStatusLineGivesMinusOneAndAHeaderWithoutColonFails() {
        HttpResponseParser parser = new HttpResponseParser();
        assertThrows(IOException.class, () -> parser.parse("garbage\r\nno colon here\r\n"));
        // The code is set to -1 from the bad status line before the header error is thrown.
        assertEquals(-1, parser.getResponseCode());
    }
}
