/*
 * Provides two offline shop application requests, each fetched from the repository manager's
 * Retrofit service and wrapped in a RetryWithTime(3, 3) retry policy. Gson and Application arrive
 * by field injection after the constructor runs and are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OutLineApplyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OutLineApplyModel extends BaseModel implements OutLineApplyContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OutLineApplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the injected references are nulled, and neither request method
        // reads those references.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> applyOfflineShopAgreement(Map<String, String> map) {
        // retryWhen lets the RetryWithTime policy resubscribe after an error, so the request may
        // be sent again before a failure reaches the subscriber. The body comes back raw for the
        // caller to parse.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).applyOfflineShopAgreement(map).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> applyOfflineShop(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).applyOfflineShop(map).retryWhen(new RetryWithTime(3, 3));
    }
}
