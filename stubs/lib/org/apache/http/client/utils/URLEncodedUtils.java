/* Stand-in for Apache HttpClient (org.apache.http, absent from the android-all jar on the class
 * path): parse(uri, charset) splits the URI's raw query on '&' and ';' and form-decodes each
 * name and value ('+' is a space, %XX in the given charset). A name without '=' has a null value;
 * a URI without a query gives an empty list. */
package org.apache.http.client.utils;

import org.apache.http.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class URLEncodedUtils {
    private URLEncodedUtils() {
    }

    public static List<NameValuePair> parse(URI uri, String charset) {
        String query = uri.getRawQuery();
        if (query == null || query.isEmpty()) {
            return Collections.emptyList();
        }
        List<NameValuePair> result = new ArrayList<>();
        for (String part : query.split("[&;]")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? null : part.substring(eq + 1);
            result.add(new Pair(decode(name, charset), value == null ? null : decode(value, charset)));
        }
        return result;
    }

    private static String decode(String text, String charset) {
        try {
            return URLDecoder.decode(text, charset == null ? "ISO-8859-1" : charset);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static final class Pair implements NameValuePair {
        private final String name;
        private final String value;

        Pair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value == null ? name : name + "=" + value;
        }
    }
}
