/*
 * Activity-scoped model for the point shop with five server calls: getPointGoodsList,
 * userDhPointGoods, getUserInfos, getVipGoodsList and getUserPointGoodsLog. Each gets
 * YetitoolApiService from the repository manager, passes the caller's map through unchanged, and
 * returns the raw ResponseBody stream with a RetryWithTime policy attached, so subscribers parse
 * the body themselves. Gson and Application are set by field injection after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PointShopContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class PointShopModel extends BaseModel implements PointShopContract.Model {
    @Inject Gson mGson;
    @Inject Application mApplication;

    @Inject
    public PointShopModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the fields after the base teardown leaves the five request methods unaffected,
        // since they use only mRepositoryManager.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getPointGoodsList(Map<String, String> map) {
        // obtainRetrofitService is called on every request rather than kept in a field, so each
        // method depends on the repository manager being set.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getPointGoodsList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> userDhPointGoods(Map<String, String> map) {
        // retryWhen hands any error to RetryWithTime, so this request can be resubscribed, and
        // sent again, before its error reaches the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .userDhPointGoods(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserInfos(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserInfos(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getVipGoodsList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getVipGoodsList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserPointGoodsLog(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserPointGoodsLog(map)
                .retryWhen(new RetryWithTime(3, 3));
    }


}
