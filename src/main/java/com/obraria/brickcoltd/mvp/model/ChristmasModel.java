/*
 * Gives the Christmas contract its data access: one Retrofit request for the user's offline
 * events. It also holds Gson and Application references that are set after construction and
 * released when the model is destroyed.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.ChristmasContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class ChristmasModel extends BaseModel implements ChristmasContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChristmasModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroy() both fields are null, so any later code that reads them gets null
        // instead of the injected objects.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getUserOfflineEvent(Map<String, String> map) {
        // The service proxy is obtained from the repository manager on each call and the map is
        // passed on unchanged. retryWhen resubscribes to the request after an error whenever
        // RetryWithTime(3, 3) allows it.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserOfflineEvent(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
