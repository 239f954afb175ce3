/*
 * Provides the data calls for the Christmas scan result contract. One call sends scan-code offline
 * event parameters, and the other sends the parameters for SetUserOfflineEventHx. Both go through
 * the Retrofit service taken from the repository manager, with the same retry wrapper. The Gson
 * and Application fields are set after construction and cleared on destroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.ChristmasScanReslutContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class ChristmasScanReslutModel extends BaseModel implements ChristmasScanReslutContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChristmasScanReslutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once cleared, both fields read as null for the rest of this model's life.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> ScanCodeUserOfflineEvent(Map<String, String> map) {
        // The map goes to the service unchanged. retryWhen resubscribes to the request after an
        // error when RetryWithTime(3, 3) permits; otherwise the error reaches the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .ScanCodeUserOfflineEvent(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> SetUserOfflineEventHx(Map<String, String> map) {
        // This uses the same proxy lookup and retry policy as the scan call above. Only the
        // service method invoked is different.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .SetUserOfflineEventHx(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
