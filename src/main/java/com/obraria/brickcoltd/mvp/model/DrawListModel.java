/*
 * A model for a list screen with one request: getCclList passes the caller's map to the
 * YetitoolApiService method of the same name and adds a retryWhen stage. The injected Gson and
 * Application are set after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.DrawListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class DrawListModel extends BaseModel implements DrawListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DrawListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * An error on the service Observable goes to a new RetryWithTime(3, 3). Each emission from
     * that handler resubscribes, so the request is sent again, and each call to getCclList starts
     * with fresh retry state.
     */
    @Override
    public Observable<ResponseBody> getCclList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCclList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
