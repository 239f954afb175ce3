/*
 * Sends asynchronous GET and POST requests through the shared OkHttp client and reports each
 * outcome to a ResponseCallback. Both methods add the params map as query parameters and enqueue
 * the call. On an HTTP 200 body they find the callback's type argument by reflection, parse it
 * with Gson unless it is String, and accept a BaseEntity only when its code is "200". Reported
 * failures call onErrorWithInfo at once on the OkHttp thread, then post onError to the main
 * dispatcher; code 900 marks a transport failure and 901 an exception while handling the response.
 */
package cn.jiguang.vaas.content.common.net;

import android.text.TextUtils;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.coroutine.WorkerPool;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetRequest {
    private final String TAG = "JG_NET_REQUEST";
    /**
     * Eagerly created shared instance; requests keep no state in it, so one instance serves all
     * callers.
     */
    public static final NetRequest instance = new NetRequest();

    /**
     * get请求
     *
     * @param url      请求地址
     * @param params   get请求参数
     * @param callback 结果回调
     */
    public <D> void get(final String url, Map<String, String> params, final ResponseCallback<D> callback) {
        getWithHeaders(url, params, callback, null);
    }

    /**
     * get请求
     *
     * @param url      请求地址
     * @param params   get请求参数
     * @param callback 结果回调
     */
    public <D> void getWithHeaders(final String url, Map<String, String> params, final ResponseCallback<D> callback, Map<String, String> headers) {
        // GET reports every outcome through the callback, so a null one is only logged and no
        // request is sent.
        if (callback == null) {
            Logger.logError(TAG, " callBack can not be null,url:" + url);
            return;
        }
        OkHttpClient client = OkHttpClientProvider.instance.getClient();
        // HttpUrl.parse returns null for a malformed url, so such a url throws
        // NullPointerException here on the caller's thread, before anything is enqueued.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null){
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                Object value = params.get(key);
                // A null value is sent as an empty parameter, so {page=null} gives ?page=; the
                // builder percent-encodes keys and values.
                urlBuilder.addQueryParameter(key, value == null ? "" : value.toString());
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers with an empty name or value are skipped rather than sent.
                if(!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        requestBuilder.url(urlBuilder.build());


        Request request = requestBuilder.build();
        Call call = client.newCall(request);

        // enqueue returns at once; both overrides below run on an OkHttp worker thread, which is
        // why UI-facing callbacks are reposted to Dispatcher.MAIN.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //异常回调
                callback.onErrorWithInfo(900, url, "", "", e.getMessage());
                // onErrorWithInfo has already run synchronously with code 900 and the IOException
                // text; the main-thread onError gets a fixed user-facing message instead.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Logger.logError(TAG, " get error, url:" + url + " msg:" + e.getMessage());
                        callback.onError(900, "", "网络错误，请检查后重试");
                    }
                };
                WorkerPool.instance.post(Dispatcher.MAIN, runnable);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    // A null body ends handling without calling the callback at all.
                    if (response.body() == null) return;
                    // string() reads the whole body into memory and closes it, so it can be read
                    // only once.
                    String resultStr = response.body().string();

                    if (response.code() == 200) {
                        //获取解析类型
                        Class classType;
                        // The first generic interface of the callback's class is taken; for an
                        // anonymous new ResponseCallback<Foo>(){} that is ResponseCallback<Foo>,
                        // giving Foo. A class that implements no interface directly uses its
                        // superclass's first type argument. A non-parameterized type or a
                        // non-Class argument throws ClassCastException, which ends in the 901
                        // branch.
                        Type[] types = callback.getClass().getGenericInterfaces();
                        if (types.length > 0) {
                            ParameterizedType type = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
                            classType = (Class) type.getActualTypeArguments()[0];
                        } else {
                            ParameterizedType type = (ParameterizedType) callback.getClass().getGenericSuperclass();
                            classType = (Class) type.getActualTypeArguments()[0];
                        }
                        if (classType != String.class) {
                            Gson gson = new Gson();
                            // Malformed JSON makes Gson throw, which is reported through the 901
                            // branch.
                            final Object data = gson.fromJson(resultStr, classType);
                            if (data instanceof BaseEntity) {
                                // HTTP 200 alone is not success for a BaseEntity: its own code
                                // must equal the string "200", and a null code throws and is
                                // reported as 901.
                                if (((BaseEntity) data).getCode().equals("200")) {

                                    WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess((D) data);
                                        }
                                    });
                                } else {
                                    Logger.logError(TAG, " get error, url:" + response.request().url().toString() + " msg: ylCode->" + ((BaseEntity) data).getCode() + "  msg->" + ((BaseEntity) data).getMsg());
                                    // Business errors report the HTTP status, entity code, logid
                                    // and msg synchronously, then the same status, code and msg
                                    // reach onError on main; HTTP 200 with code "401" gives
                                    // onError(200, "401", msg).
                                    callback.onErrorWithInfo(response.code(),url, ((BaseEntity) data).getCode(), ((BaseEntity) data).getLogid(),((BaseEntity) data).getMsg());
                                    WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(response.code(), ((BaseEntity) data).getCode(), ((BaseEntity) data).getMsg());
                                        }
                                    });
                                }
                            } else {
                                // A result that is not a BaseEntity has no business code to check,
                                // so any parsed 200 body counts as success.
                                WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess((D) data);
                                    }
                                });
                            }

                        } else {
                            // A String callback gets the raw body unparsed, and onSuccess runs
                            // directly on the OkHttp thread rather than on main.
                            callback.onSuccess((D) resultStr);
                        }
                    } else {
                        // For a non-200 status the body is read but ignored, and the HTTP reason
                        // phrase from response.message() becomes the error text.
                        callback.onErrorWithInfo(response.code(),url, "", "", response.message());
                        WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                            @Override
                            public void run() {
                                Logger.logError(TAG, " get error, url:" + response.request().url().toString() + " msg: code->" + response.code());
                                callback.onError(response.code(), "", response.message());
                            }
                        });
                    }
                } catch (Exception e) {
                    // Also reached when a callback method called synchronously above throws; the
                    // exception message goes to both callbacks with code 901.
                    callback.onErrorWithInfo(901, url, "", "", e.getMessage());
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Logger.logError(TAG, " get error, call back:" + response.request().url().toString());
                            callback.onError(901, "", e.getMessage());
                        }
                    };
                    Logger.logError(TAG, " get error, url:" + url + " msg: parse error! " + " runnable:" + runnable.toString());
                    WorkerPool.instance.post(Dispatcher.MAIN, runnable);
                }
            }
        });
    }

    /**
     * post请求
     *
     * @param url      请求地址
     * @param params   post请求参数
     * @param callback 结果回调
     */
    public <D> void post(final String url, Map<String, String> params, String body, final ResponseCallback<D> callback) {
        // Unlike GET, no headers can be added and callback may be null: errors are then only
        // logged, and a 200 body is read but not parsed.
        OkHttpClient client = OkHttpClientProvider.instance.getClient();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // A malformed url makes parse return null and throws at newBuilder below, on the caller's
        // thread.
        HttpUrl httpUrl = HttpUrl.parse(url);
        // The body string is sent as-is with a JSON content type; FormBody.create resolves to the
        // inherited RequestBody.create, so no form encoding happens.
        RequestBody requestBody = FormBody.create(mediaType, body);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                Object value = params.get(key);
                urlBuilder.addQueryParameter(key, value == null ? "" : value.toString());
            }
        }
        // params become query parameters even for POST, exactly as in getWithHeaders.
        Request request = new Request.Builder().post(requestBody).url(urlBuilder.build()).build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //异常回调
                Logger.logError(TAG, "post error, url:" + url + " msg:" + e.getMessage());
                // On transport failure POST passes the IOException message to onError, whereas GET
                // substitutes a fixed message.
                if (callback != null) {
                    callback.onErrorWithInfo(900, url, "", "", e.getMessage());
                    WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(900, "", e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    if (response.body() == null) return;
                    String resultStr = response.body().string();

                    if (response.code() == 200) {
                        if (callback == null) return;
                        //获取解析类型
                        Class classType;
                        Type[] types = callback.getClass().getGenericInterfaces();
                        if (types.length > 0) {
                            ParameterizedType type = (ParameterizedType) callback.getClass().getGenericInterfaces()[0];
                            classType = (Class) type.getActualTypeArguments()[0];
                        } else {
                            ParameterizedType type = (ParameterizedType) callback.getClass().getGenericSuperclass();
                            classType = (Class) type.getActualTypeArguments()[0];
                        }
                        if (classType != String.class) {
                            Gson gson = new Gson();
                            final Object data = gson.fromJson(resultStr, classType);
                            if (data instanceof BaseEntity) {
                                if (((BaseEntity) data).getCode().equals("200")) {
                                    WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess((D) data);
                                        }
                                    });
                                } else {
                                    Logger.logError(TAG, " post error, url:" + url + " msg: ylCode->" + ((BaseEntity) data).getCode() + "  msg->" + ((BaseEntity) data).getMsg());
                                    callback.onErrorWithInfo(response.code(), url, ((BaseEntity) data).getCode(),((BaseEntity) data).getLogid(), ((BaseEntity) data).getMsg());
                                    WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(response.code(), ((BaseEntity) data).getCode(), ((BaseEntity) data).getMsg());
                                        }
                                    });
                                }
                            } else {
                                WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onSuccess((D) data);
                                    }
                                });
                            }
                        } else {
                            // As in GET, String results are delivered synchronously on the OkHttp
                            // thread.
                            callback.onSuccess((D) resultStr);
                        }
                    } else {
                        Logger.logError(TAG, " post error, url:" + url + " msg: code->" + response.code());
                        if (callback != null) {
                            callback.onErrorWithInfo(response.code(), url, "", "", response.message());
                            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(response.code(), "", response.message());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Same 901 path as GET, which also catches exceptions thrown by callback
                    // methods called synchronously in the try block.
                    Logger.logError(TAG, " post error, url:" + url + " msg: parse error!");
                    if (callback != null) {
                        callback.onErrorWithInfo(901, url, "", "", e.getMessage());
                        WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(901, "", e.getMessage());
                            }
                        });
                    }
                }
            }
        });
    }
}
