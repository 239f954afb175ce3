/*
 * Network model for sign-up details: its query obtains the YetitoolApiService Retrofit proxy from
 * the repository manager, passes the parameter map and adds a RetryWithTime retry handler. Gson
 * and Application are injected into fields after construction and set to null in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.SignUpDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class SignUpDetailModel extends BaseModel implements SignUpDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SignUpDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here both fields are null, so the model must not touch them afterwards.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getUserActivityInfo(Map<String, String> map) {
        // retryWhen re-subscribes, sending the request again, whenever RetryWithTime (3, 3)
        // allows; the request runs only once subscribed.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getUserActivityInfo(map).retryWhen(new RetryWithTime(3, 3));
    }
}
