/*
 * Wraps two category requests, getCateList and getCateGoodsPage, of the YetitoolApiService
 * Retrofit interface. Each method gets that interface from the repository manager, forwards the
 * caller's parameter map unchanged, and attaches a retry handler with retryWhen. Gson and
 * Application arrive by field injection after construction, and onDestroy clears them again.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.GoodsClassifyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCateListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class GoodsClassifyModel extends BaseModel implements GoodsClassifyContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public GoodsClassifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        // The base cleanup runs first; afterwards both injected fields are null, so no code may
        // use them once the model is destroyed.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetCateGoodsPageBean> getCateGoodsPage(Map<String, String> params) {
        // A new RetryWithTime is made on every call, so no handler object is shared between
        // requests; retryWhen passes each error to it and resubscribes, repeating the request,
        // whenever it signals a retry.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCateGoodsPage(params).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetCateListBean> getCateList(Map<String, String> params) {
        // Follows the same path as getCateGoodsPage, and only the service method differs; the
        // params map is passed through as given, so the caller supplies every key the request
        // needs.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCateList(params).retryWhen(new RetryWithTime(3, 3));
    }
}
