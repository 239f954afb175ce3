package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.DrawBuyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Activity-scoped model for prize lists, lottery addresses and orders; prize lists and addresses go
 * through the retry policy.
 */
@ActivityScope
public class DrawBuyModel extends BaseModel implements DrawBuyContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DrawBuyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released on destroy so the finished activity scope holds no Gson or Application.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getCclUserPrizeList(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCclUserPrizeList(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * A retry after a lost response can send the same address update again.
     */
    @Override
    public Observable<ResponseBody> setUserLotteryAddress(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setUserLotteryAddress(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Order submission is sent once and not wrapped in RetryWithTime, so a lost response does not
     * submit the order again.
     */
    @Override
    public Observable<ResponseBody> subCclOrder(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).subCclOrder(paramMap);
    }
}
