/*
 * Activity-scoped data source for a single notice's detail. getNoticeInfo passes its parameter map
 * to YetitoolApiService and returns the raw ResponseBody stream, with RetryWithTime attached
 * through retryWhen. The Gson and Application fields are injected after the constructor and set to
 * null in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.NoticeCenterDetailActivityContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class NoticeCenterDetailActivityModel extends BaseModel implements NoticeCenterDetailActivityContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public NoticeCenterDetailActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing happens after the base teardown, so the model keeps no references to the Gson
        // or the Application once it is destroyed.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getNoticeInfo(Map<String,String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getNoticeInfo(params)
                .retryWhen(new RetryWithTime(3,3));
    }
}
