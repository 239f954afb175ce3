/*
 * Activity-scoped data source for a search screen. Each of its four query methods passes its
 * string parameter map to the YetitoolApiService call of the same name. It returns the raw
 * ResponseBody stream under a RetryWithTime(3, 3) retry policy. The injected Gson and Application
 * fields are cleared in onDestroy and are never read here.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CommonSearchContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CommonSearchModel extends BaseModel implements CommonSearchContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CommonSearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the model's references when its scope ends. The request methods rely only on the
        // inherited repository manager, not on these fields.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getIndexDataInfo(Map<String, String> paramMap) {
        // These four calls only fetch data. After an error, a resubscription through retryWhen
        // repeats the same query with the same parameter map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getIndexDataInfo(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> seacheGoodsListPage(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).seacheGoodsListPage(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getIndexSlideGoodsListTopH(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getIndexSlideGoodsListTopH(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getDeliveryGoodsList(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getDeliveryGoodsList(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
