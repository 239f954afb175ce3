/*
 * Loads list pages through one request, getCclGoodsPage. It gets the Retrofit service from the
 * repository manager and attaches a retry handler. Injected Gson and Application are cleared by
 * onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.ChouListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class ChouListModel extends BaseModel implements ChouListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChouListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getCclGoodsPage(Map<String, String> options) {
        // A new RetryWithTime handler per call means retry state is never shared. The raw
        // ResponseBody is returned, so the caller must parse it.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCclGoodsPage(options)
                .retryWhen(new RetryWithTime(3,3));
    }
}
