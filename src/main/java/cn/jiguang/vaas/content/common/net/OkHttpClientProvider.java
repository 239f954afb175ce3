/*
 * Lazily creates one OkHttpClient on the first getClient call and returns it on every later call.
 * A ClientFactory set before that first call supplies the client; otherwise the default retries on
 * connection failure, with a 15 s connect timeout and 10 s read and write timeouts.
 */
package cn.jiguang.vaas.content.common.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientProvider {
    private OkHttpClient client;

    private ClientFactory clientFactory;

    public static OkHttpClientProvider instance = new OkHttpClientProvider();

    public interface ClientFactory {
        OkHttpClient createClient();
    }

    public OkHttpClient getClient() {
        if (client == null) {
            client = clientFactory == null ? new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build() : clientFactory.createClient();
            return client;
        }
        return client;
    }

    public void setClientFactory(ClientFactory factory) {
        clientFactory = factory;
    }
}
