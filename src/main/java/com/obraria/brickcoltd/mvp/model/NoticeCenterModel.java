/*
 * Activity-scoped data source for the notice center. Each of its three requests sends a parameter
 * map to the matching YetitoolApiService call and returns the raw ResponseBody stream with the
 * same RetryWithTime policy attached through retryWhen. The injected Gson and Application fields
 * are filled after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.NoticeCenterContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class NoticeCenterModel extends BaseModel implements NoticeCenterContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public NoticeCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> noticeOneTouchRead(Map<String,String> params) {
        // This request changes server state, so a retry after an error subscribes again and may
        // send the mark-read request more than once.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .noticeOneTouchRead(params)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getNoticeListNew(Map<String,String> params) {
        // The notice list request uses the same service method as NoticeListModel, and the params
        // pass through unchanged.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getNoticeListNew(params)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getNewsTypeList(Map<String,String> params) {
        // The type list is requested the same way and returned as an unparsed body.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getNewsTypeList(params)
                .retryWhen(new RetryWithTime(3,3));
    }
}
