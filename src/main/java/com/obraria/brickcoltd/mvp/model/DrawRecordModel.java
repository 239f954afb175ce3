/*
 * A model for a record screen with one request method, getCclIsOkPrizeList. It forwards the map to
 * YetitoolApiService and wraps the result in a retryWhen stage. Gson and Application are injected
 * after construction and set to null in onDestroy, after the superclass teardown.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.DrawRecordContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class DrawRecordModel extends BaseModel implements DrawRecordContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DrawRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The caller's map is passed through unchanged. On an error, the new RetryWithTime(3, 3)
     * handler decides through its emissions whether the request is resubscribed and sent again;
     * the subscriber receives the raw ResponseBody.
     */
    @Override
    public Observable<ResponseBody> getCclIsOkPrizeList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCclIsOkPrizeList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
