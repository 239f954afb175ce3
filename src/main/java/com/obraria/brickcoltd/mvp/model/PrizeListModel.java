/*
 * Network model for the prize list screens. Each query asks the repository manager for the
 * YetitoolApiService Retrofit proxy, passes the caller's parameter map to the matching endpoint
 * and wraps the Observable in a RetryWithTime retry handler. Gson and Application arrive through
 * field injection after the constructor and are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PrizeListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class PrizeListModel extends BaseModel implements PrizeListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PrizeListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on both injected fields are null, so no code may read them after the model is
        // destroyed.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getUserZeroPrizeLogList(Map<String, String> map) {
        // retryWhen resubscribes to the request whenever the RetryWithTime handler, built with 3
        // and 3, signals a retry; nothing is sent until a caller subscribes.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getUserZeroPrizeLogList(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getAllZeroPrizeLogList(Map<String, String> map) {
        // Same pattern as the per-user query; only the endpoint differs, and the map is forwarded
        // unchanged.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAllZeroPrizeLogList(map).retryWhen(new RetryWithTime(3, 3));
    }
}
