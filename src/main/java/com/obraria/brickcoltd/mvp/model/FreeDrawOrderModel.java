/*
 * Sends a parameter-map submission, subZeroPrizeOrder, through YetitoolApiService obtained from
 * the repository manager. The result is returned as a raw OkHttp ResponseBody that the subscriber
 * must parse and close. The injected Gson and Application fields are set after construction and
 * nulled in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class FreeDrawOrderModel extends BaseModel implements FreeDrawOrderContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FreeDrawOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are cleared. Once this returns,
        // both fields are null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Submits the order once. Failures are passed to the caller without resending the order.
     */
    @Override
    public Observable<ResponseBody> subZeroPrizeOrder(Map<String, String> map) {
        // The Observable returned is the service's own. Nothing runs until a subscriber attaches,
        // and each new subscription issues another request.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subZeroPrizeOrder(map);
    }
}
