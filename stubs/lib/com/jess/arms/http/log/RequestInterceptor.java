/*
 * Stand-in for MVPArms (com.jess.arms, not served by a registry): the interceptor that hands each
 * request and its reply text to the app's GlobalHttpHandler.
 */
package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler mHandler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.mHandler = handler;
    }

    /**
     * Nothing is logged here, unlike MVPArms, whose RequestInterceptor also prints each request
     * and its reply.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (mHandler == null || body == null || !isJson(body.contentType())) {
            return response;
        }
        String text = response.peekBody(Long.MAX_VALUE).string();
        return mHandler.onHttpResultResponse(text, chain, response);
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("json");
    }
}
