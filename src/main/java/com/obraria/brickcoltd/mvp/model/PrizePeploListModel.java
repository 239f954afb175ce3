/*
 * Network model for the prize participants list: its single query fetches the YetitoolApiService
 * Retrofit proxy from the repository manager, forwards the parameter map and attaches a
 * RetryWithTime retry handler. The injected Gson and Application fields are set after construction
 * and dropped in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PrizePeploListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class PrizePeploListModel extends BaseModel implements PrizePeploListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PrizePeploListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields stay null afterwards; any later use would see null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getZeroPrizeIsOkUserList(Map<String, String> map) {
        // retryWhen re-subscribes, sending the request again, each time RetryWithTime (given 3 and
        // 3) permits; the call starts only on subscription.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getZeroPrizeIsOkUserList(map).retryWhen(new RetryWithTime(3, 3));
    }
}
