/*
 * Wraps the two requests used for the flip-card order detail, getCclFlipCardInfo and
 * getCclFlipCardRes. Each looks up the Retrofit service through the repository manager, passes the
 * options map unchanged and attaches its own RetryWithTime handler. Both return a raw
 * ResponseBody.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.ChouOrderDetaailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class ChouOrderDetaailModel extends BaseModel implements ChouOrderDetaailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChouOrderDetaailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the injected references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getCclFlipCardInfo(Map<String, String> options) {
        // The service is fetched per call. retryWhen gets a fresh RetryWithTime so this request's
        // retries stay independent.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCclFlipCardInfo(options)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getCclFlipCardRes(Map<String, String> options) {
        // Same pattern as the info request; the caller parses the raw body.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCclFlipCardRes(options)
                .retryWhen(new RetryWithTime(3,3));
    }
}
