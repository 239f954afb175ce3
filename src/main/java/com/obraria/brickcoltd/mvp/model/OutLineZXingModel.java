/*
 * Sends the delivery request setOrderDeliveryGoodsMobile through the Retrofit service taken from
 * the repository manager. The caller's parameter map is passed unchanged, and the raw ResponseBody
 * comes back under a RetryWithTime(3, 3) policy. The injected Gson and Application fields are set
 * to null in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OutLineZXingContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * OutLineZXingContract 的 Model 层实现类
 */
@ActivityScope
public class OutLineZXingModel extends BaseModel implements OutLineZXingContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OutLineZXingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> setOrderDeliveryGoodsMobile(Map<String, String> map) {
        // With retryWhen, an error is handed to RetryWithTime, and the call is repeated with the
        // same map each time that handler emits.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setOrderDeliveryGoodsMobile(map)
            .retryWhen(new RetryWithTime(3, 3));
    }
}
