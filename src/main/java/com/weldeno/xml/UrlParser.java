/*
 * Finds the "username" parameter in a URL-like string by scanning it directly and returns the
 * value percent-decoded.
 */
package com.weldeno.xml;

import java.net.URLDecoder;

public class UrlParser {

    /**
     * The "username" value of a page's pseudo URL, wherever it stands after the address (query or
     * fragment); null when there is none.
     */
    public static String parseUsername(String url) {
        if (url == null) {
            return null;
        }
        String token = "username=";
        int start = url.indexOf(token);
        // Skips matches that are not preceded by ?, & or #; for example,
        // "a?myusername=x&username=y" gives "y". A match at index 0 also ends the loop and is
        // used.
        while (start > 0 && "?&#".indexOf(url.charAt(start - 1)) < 0) {
            start = url.indexOf(token, start + 1);
        }
        if (start < 0) {
            return null;
        }
        start += token.length();
        int end = start;
        // The value ends at the next & or #, or at the end of the string.
        while (end < url.length() && "&#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        try {
            // A malformed escape such as "%zz" makes decode throw, and then the raw text is
            // returned instead; "+" is decoded to a space.
            return URLDecoder.decode(url.substring(start, end), "UTF-8");
        } catch (Exception e) {
            return url.substring(start, end);
        }
    }
}
