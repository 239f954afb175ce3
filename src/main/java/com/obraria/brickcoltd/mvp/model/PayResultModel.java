/*
 * Provides two requests, getSlideList and getOrderInfo, each forwarding a string parameter map to
 * the Retrofit service from the repository manager. Both return the raw ResponseBody under the
 * same RetryWithTime(3, 3) retry policy. Gson and Application are field-injected and cleared in
 * onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PayResultContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * PayResultContract 的 Model 层实现类
 */
@ActivityScope
public class PayResultModel extends BaseModel implements PayResultContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PayResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getSlideList(Map<String, String> map) {
        // retryWhen resubscribes, and so re-sends the request, each time the RetryWithTime handler
        // emits; an error from that handler reaches the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getSlideList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getOrderInfo(Map<String, String> map) {
        // Uses the same retry wrapping, so a failed order lookup can be sent again with the same
        // map before the caller sees an error.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
