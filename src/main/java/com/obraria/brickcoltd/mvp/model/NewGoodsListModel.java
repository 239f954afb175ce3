/*
 * Activity-scoped data source for a goods list. Its single request passes the parameter map to
 * YetitoolApiService and returns the raw ResponseBody stream with a RetryWithTime policy attached.
 * The injected Gson and Application fields are set after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.NewGoodsListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class NewGoodsListModel extends BaseModel implements NewGoodsListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public NewGoodsListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getIndexNewTjGoodsList(Map<String, String> params) {
        // When retryWhen resubscribes, the service Observable is subscribed again with the same
        // params.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getIndexNewTjGoodsList(params)
                .retryWhen(new RetryWithTime(3, 3));

    }
}
