/*
 * Forwards a single parameter-map request, getZeroPrizeOrderInfo, to YetitoolApiService taken from
 * the repository manager. The request is wrapped in retryWhen with a RetryWithTime(3, 3) handler.
 * It returns the raw OkHttp ResponseBody, which the subscriber has to parse, read once and close.
 * The injected Gson and Application are released in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class FreeDrawOrderDetailModel extends BaseModel implements FreeDrawOrderDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FreeDrawOrderDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the injected fields are nulled. After this call,
        // neither field holds a value.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getZeroPrizeOrderInfo(Map<String, String> map) {
        // Any resubscription allowed by the handler sends the same map again. The handler decides
        // the count and the timing of those retries.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getZeroPrizeOrderInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
