/* Stand-in for xUtils 3 (org.xutils, not served by a registry): real HTTP over OkHttp 3. get()
 * puts the parameters in the query string, post() sends them as a form body; the connect timeout
 * is the params' (xUtils' default 15 s), the read timeout 15 s. The body is decoded as the
 * response's charset (UTF-8 by default). Results come on the main thread: a 2xx reply goes to
 * onSuccess(body); any other status to onError with an exception whose text is
 * "errorCode: <status>, msg: <reason>, result: <body>" (as xUtils' HttpException), and network
 * failures to onError with OkHttp's IOException (UnknownHostException, SocketTimeoutException,
 * ConnectException "Failed to connect to ..."); onFinished follows either. */
package org.xutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpManager {
    private static final String TAG = "xUtils.http";
    private static final int READ_TIMEOUT_MS = 15 * 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient baseClient;

    HttpManager() {
    }

    /**
     * Unlike xUtils, whose get and post return a Callback.Cancelable, these return nothing, so a
     * request cannot be cancelled once it is sent.
     */
    public void get(RequestParams params, Callback.CommonCallback<String> callback) {
        send(false, params, callback);
    }

    public void post(RequestParams params, Callback.CommonCallback<String> callback) {
        send(true, params, callback);
    }

    private synchronized OkHttpClient client(int connectTimeoutMs) {
        if (baseClient == null) {
            baseClient = new OkHttpClient.Builder()
                    .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return baseClient.newBuilder()
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    private void send(boolean post, RequestParams params, final Callback.CommonCallback<String> callback) {
        if (x.app == null) {
            deliverError(callback, new IllegalStateException("please invoke x.Ext.init(app) on "
                    + "Application#onCreate() and register your Application in manifest."));
            return;
        }
        HttpUrl url = HttpUrl.parse(params.getUri() == null ? "" : params.getUri());
        if (url == null) {
            deliverError(callback, new MalformedURLException("not an http(s) url: " + params.getUri()));
            return;
        }
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.getBodyParams()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder withQuery = url.newBuilder();
            for (Map.Entry<String, String> param : params.getBodyParams()) {
                withQuery.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(withQuery.build()).get();
        }
        Call call = client(params.getConnectTimeout()).newCall(request.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    deliverError(callback, e);
                    return;
                }
                if (response.isSuccessful()) {
                    deliverSuccess(callback, body);
                } else {
                    deliverError(callback, new HttpStatusException(response.code(), response.message(), body));
                }
            }
        });
    }

    private void deliverSuccess(final Callback.CommonCallback<String> callback, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(result);
                } catch (Throwable fromCallback) {
                    callError(callback, fromCallback, true);
                }
                callback.onFinished();
            }
        });
    }

    private void deliverError(final Callback.CommonCallback<String> callback, final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callError(callback, error, false);
                callback.onFinished();
            }
        });
    }

    private static void callError(Callback.CommonCallback<String> callback, Throwable error, boolean isOnCallback) {
        try {
            callback.onError(error, isOnCallback);
        } catch (Throwable fromOnError) {
            Log.e(TAG, "exception thrown by onError", fromOnError);
        }
    }

    /** A reply with a non-2xx status. */
    private static final class HttpStatusException extends IOException {
        private final int code;
        private final String result;

        HttpStatusException(int code, String message, String result) {
            super(message);
            this.code = code;
            this.result = result;
        }

        @Override
        public String toString() {
            return "errorCode: " + code + ", msg: " + getMessage() + ", result: " + result;
        }
    }
}
