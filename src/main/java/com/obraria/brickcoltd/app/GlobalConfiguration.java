package com.obraria.brickcoltd.app;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.obraria.brickcoltd.GlobalHttpHandlerImpl;
import com.obraria.brickcoltd.HeadInterceptor;
import com.obraria.brickcoltd.ResponseErrorListenerImpl;
import com.obraria.brickcoltd.mvp.model.api.Api;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * The app's MVPArms configuration, named in the manifest: the API base URL (every call is then
 * sent to the host registered under the "yetimall" domain), the global HTTP handler, the error
 * listener and the header interceptor.
 */
public final class GlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(Api.APP_YEYE_DOMAIN)
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                .addInterceptor(new HeadInterceptor())
                .okhttpConfiguration((c, okhttpBuilder) -> RetrofitUrlManager.getInstance().with(okhttpBuilder));
    }
}
