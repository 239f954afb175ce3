/*
 * Forwards two requests, scanTheCodeGetOrder and setOrderTakeDelivery, to the Retrofit service
 * obtained from the repository manager. Each passes its string map of parameters through unchanged
 * and returns the raw ResponseBody, wrapped in the same RetryWithTime(3, 3) retry policy. Gson and
 * Application are injected as fields and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OutLineScanResultContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * OutLineScanResultContract 的 Model 层实现类
 */
@ActivityScope
public class OutLineScanResultModel extends BaseModel implements OutLineScanResultContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OutLineScanResultModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> scanTheCodeGetOrder(Map<String, String> map) {
        // retryWhen resubscribes, and so repeats the request, each time the RetryWithTime handler
        // emits; an error or completion from that handler is passed on to the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).scanTheCodeGetOrder(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setOrderTakeDelivery(Map<String, String> map) {
        // Uses the same retry wrapping as the lookup above, so a failed delivery update can also
        // be sent more than once with the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderTakeDelivery(map).retryWhen(new RetryWithTime(3, 3));
    }
}
