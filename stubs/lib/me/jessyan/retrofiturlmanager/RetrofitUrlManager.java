/*
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager, not served by a registry): an
 * OkHttp interceptor that sends each request carrying a "Domain-Name" header to the base URL
 * registered under that name.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request whose Domain-Name header names a registered base URL to that URL, and removes
 * the header. Unlike the library, this stub keeps no global domain, so a request without the
 * header goes out unchanged.
 */
public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String IDENTIFICATION_IGNORE = "#url_ignore";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>();
    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(processRequest(chain.request()));
        }
    };

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    public synchronized void putDomain(String domainName, String domainUrl) {
        mDomainNameHub.put(domainName, HttpUrl.get(domainUrl));
    }

    public synchronized HttpUrl fetchDomain(String domainName) {
        return mDomainNameHub.get(domainName);
    }

    /** Marks a URL so that the interceptor leaves it as it is. */
    public String setUrlNotChange(String url) {
        return url + IDENTIFICATION_IGNORE;
    }

    Request processRequest(Request request) {
        String url = request.url().toString();
        if (url.contains(IDENTIFICATION_IGNORE)) {
            return request.newBuilder().url(url.replace(IDENTIFICATION_IGNORE, "")).build();
        }
        String domainName = request.header(DOMAIN_NAME);
        if (domainName == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = fetchDomain(domainName);
        if (domain == null) {
            return builder.build();
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .scheme(domain.scheme()).host(domain.host()).port(domain.port())
                .encodedPath("/");
        for (String segment : domain.encodedPathSegments()) {
            if (!segment.isEmpty()) {
                urlBuilder.addEncodedPathSegment(segment);
            }
        }
        for (String segment : request.url().encodedPathSegments()) {
            urlBuilder.addEncodedPathSegment(segment);
        }
        return builder.url(urlBuilder.build()).build();
    }
}
