/*
 * Fetches notice data for the notice message contract: each method gets YetitoolApiService from
 * the repository manager and passes the params map to it unchanged. The resulting Observable is
 * wrapped in retryWhen with a new RetryWithTime, which receives each failure and decides whether
 * the call is subscribed again. Gson and Application are set by field injection after the
 * constructor runs and are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.NoticeMessageContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class NoticeMessageModel extends BaseModel implements NoticeMessageContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public NoticeMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetNoticeListBean> getNoticeList(Map<String, String> params) {
        // Retrofit Observables are cold, so no request is sent until the caller subscribes.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getNoticeList(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCloudServiceUserSig(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
