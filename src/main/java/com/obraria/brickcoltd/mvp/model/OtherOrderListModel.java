/*
 * Gives the list screen's presenter one remote call. It fetches the list through the Retrofit
 * service taken from BaseModel's repository manager and passes the caller's map on unchanged. The
 * call is wrapped with RetryWithTime, and the injected Gson and Application fields are cleared in
 * onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OtherOrderListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OtherOrderListModel extends BaseModel implements OtherOrderListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OtherOrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getSalesAfterOtherList(Map<String, String> dataBodyMap) {
        // The result is the raw OkHttp ResponseBody rather than a parsed bean, so the subscriber
        // has to read and parse the body itself, and can read it only once. Errors go through
        // RetryWithTime (given 3 and 3) before they reach the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getSalesAfterOtherList(dataBodyMap).retryWhen(new RetryWithTime(3,3));
    }
}
