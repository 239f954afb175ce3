/*
 * Fetches shop data by handing a parameter map straight to getOfflineShopInfo on the Retrofit
 * service from the repository manager. The raw ResponseBody is returned under a RetryWithTime(3,
 * 3) retry policy. Gson and Application are injected as fields and released in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OutLineShopInfoContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * OutLineShopInfoContract 的 Model 层实现类
 */
@ActivityScope
public class OutLineShopInfoModel extends BaseModel implements OutLineShopInfoContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OutLineShopInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getOfflineShopInfo(Map<String, String> map) {
        // Each retry triggered through retryWhen subscribes to the same service Observable again,
        // so the request is re-sent with the same parameters.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOfflineShopInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
