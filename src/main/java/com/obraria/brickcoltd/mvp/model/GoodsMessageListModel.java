/*
 * Wraps two requests of the YetitoolApiService Retrofit interface, getNoticeList and
 * getCloudServiceUserSig. Each method gets the interface from the repository manager, forwards the
 * caller's parameter map as it is, and attaches a retry handler through retryWhen. Gson and
 * Application are filled by field injection after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.GoodsMessageListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class GoodsMessageListModel extends BaseModel implements GoodsMessageListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public GoodsMessageListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        // The superclass cleanup runs before the fields are cleared; after this point both are
        // null, so the model must not be used again.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetNoticeListBean> getNoticeList(Map<String, String> params) {
        // Each call builds a new RetryWithTime, so no retry state is shared between requests;
        // retryWhen resubscribes, repeating the request, whenever that handler signals a retry.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getNoticeList(params).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(Map<String, String> params) {
        // Takes the same route as getNoticeList, and only the service method and the
        // GetCloudServiceUserSigBean result type differ.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCloudServiceUserSig(params).retryWhen(new RetryWithTime(3, 3));
    }
}
