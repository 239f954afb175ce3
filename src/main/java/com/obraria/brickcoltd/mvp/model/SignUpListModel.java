/*
 * Fetches a user activity list through the YetitoolApiService Retrofit interface, which it obtains
 * from the repository manager handed to the constructor. The Gson and Application fields are set
 * after construction by the members injector and cleared again in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.SignUpListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class SignUpListModel extends BaseModel implements SignUpListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SignUpListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getUserActivityList(Map<String, String> param) {
        // The parameter map goes through unchanged. retryWhen hands failures to the RetryWithTime
        // handler, which decides whether the request is subscribed to again before an error
        // reaches the caller.
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getUserActivityList(param)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
