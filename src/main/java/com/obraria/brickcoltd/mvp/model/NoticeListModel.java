/*
 * Activity-scoped data source for a notice list. getNoticeListNew passes its parameter map to
 * YetitoolApiService and returns the raw ResponseBody stream under a RetryWithTime retry policy.
 * The Gson and Application fields are injected after the constructor and nulled in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.NoticeListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class NoticeListModel extends BaseModel implements NoticeListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public NoticeListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getNoticeListNew(Map<String,String> params) {
        // Each retry triggered by retryWhen subscribes to the service Observable again with the
        // same params.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getNoticeListNew(params)
                .retryWhen(new RetryWithTime(3,3));
    }
}
