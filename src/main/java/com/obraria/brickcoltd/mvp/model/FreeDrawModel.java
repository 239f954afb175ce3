/*
 * Forwards two parameter-map requests, getZeroPrizeList and userPartZeroPrize, to
 * YetitoolApiService obtained from the repository manager. Both are wrapped in retryWhen with a
 * RetryWithTime(3, 3) handler. The results are raw OkHttp ResponseBody objects, so the subscriber
 * parses each body and must read it once and close it. Gson and Application are field-injected
 * after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.FreeDrawContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class FreeDrawModel extends BaseModel implements FreeDrawContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FreeDrawModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected references are nulled. After this, neither
        // field holds a value.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getZeroPrizeList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getZeroPrizeList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> userPartZeroPrize(Map<String, String> map) {
        // This is retried the same way as the list query. Whenever the handler permits a
        // resubscription, the same map is sent to the server again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .userPartZeroPrize(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
