package cn.jiguang.vaas.content.data.net;

import cn.jiguang.vaas.content.common.net.OkHttpClientProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the shared HTTP client of the SDK's requests.
 */
public class ApiClient {
    private static final ApiClient instance = new ApiClient();

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Installs the client factory; takes effect if no request has built the client yet.
     */
    public void initClient() {
        OkHttpClientProvider.instance.setClientFactory(new OkHttpClientProvider.ClientFactory() {
            @Override
            public OkHttpClient createClient() {
                return new OkHttpClient.Builder()
                        .retryOnConnectionFailure(true)
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
        });
    }
}
