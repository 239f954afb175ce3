/*
 * Stand-in for MVPArms (com.jess.arms, not served by a registry): builds the app-wide graph
 * (OkHttp, Retrofit, Gson, error handler, activity tracking) from the ConfigModules that the
 * manifest names.
 */
package com.jess.arms.base;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.ManifestParser;
import com.jess.arms.integration.RepositoryManager;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : ManifestParser.parse(this)) {
            // Only applyOptions is called on each module here. MVPArms's AppDelegate also collects
            // each module's app, activity and fragment lifecycle callbacks and registers them with
            // the Application.
            module.applyOptions(this, builder);
        }
        GlobalConfigModule config = builder.build();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(config.globalHttpHandler));
        for (Interceptor interceptor : config.interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        if (config.okhttpConfiguration != null) {
            config.okhttpConfiguration.configOkhttp(this, clientBuilder);
        }
        final OkHttpClient client = clientBuilder.build();
        // This is a plain Gson. MVPArms builds it with a GsonBuilder and first passes that builder
        // to the configured GsonConfiguration, if there is one.
        final Gson gson = new Gson();
        final IRepositoryManager repositoryManager = new RepositoryManager(new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build());
        final RxErrorHandler errorHandler = new RxErrorHandler(this, config.responseErrorListener);
        final ImageLoader imageLoader = new ImageLoader();
        final AppManager appManager = AppManager.getAppManager().init(this);
        final Application application = this;
        mAppComponent = new AppComponent() {
            public Application application() {
                return application;
            }

            public AppManager appManager() {
                return appManager;
            }

            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            public RxErrorHandler rxErrorHandler() {
                return errorHandler;
            }

            public ImageLoader imageLoader() {
                return imageLoader;
            }

            public OkHttpClient okHttpClient() {
                return client;
            }

            public Gson gson() {
                return gson;
            }
        };
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
