/* Stand-in for xUtils 3 (org.xutils, not served by a registry): a request's URL, connect timeout
 * and parameters, in the order they were added. HttpManager sends the parameters in the query
 * string for a GET and as an application/x-www-form-urlencoded body for a POST. */
package org.xutils.http;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RequestParams {
    private final String uri;
    private int connectTimeout = 15 * 1000;
    private final List<Map.Entry<String, String>> bodyParams = new ArrayList<>();

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) {
            this.connectTimeout = connectTimeout;
        }
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
    }

    /** For HttpManager. */
    public String getUri() {
        return uri;
    }

    /** For HttpManager, in milliseconds. */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** For HttpManager. */
    public List<Map.Entry<String, String>> getBodyParams() {
        return Collections.unmodifiableList(bodyParams);
    }

    @Override
    public String toString() {
        return uri + " " + bodyParams;
    }
}
