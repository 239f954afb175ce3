/*
 * Activity-scoped model that fetches slide and group-goods data. Each method gets the
 * YetitoolApiService Retrofit interface from the repository manager, passes the caller's parameter
 * map through unchanged, and returns the raw ResponseBody stream with a RetryWithTime retry policy
 * attached. Gson and Application are set by field injection after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PinTuanListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class PinTuanListModel extends BaseModel implements PinTuanListContract.Model {
    @Inject Gson mGson;
    @Inject Application mApplication;

    @Inject
    public PinTuanListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getSlideList(Map<String, String> map) {
        // Errors go to RetryWithTime through retryWhen, so a failed request can be resubscribed,
        // as that policy decides, before the error reaches the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getSlideList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getGoodsGroupList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getGoodsGroupList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
