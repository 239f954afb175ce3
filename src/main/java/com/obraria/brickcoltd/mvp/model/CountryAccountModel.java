/*
 * Activity-scoped data source with a single request. getPhoneCode sends its parameter map through
 * YetitoolApiService and returns an Observable that the service interface already types as
 * GetPhoneCodeBean, not as a raw ResponseBody. A RetryWithTime(3, 3) policy is attached. Gson and
 * Application are injected and then cleared in onDestroy, but nothing here reads them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CountryAccountContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetPhoneCodeBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class CountryAccountModel extends BaseModel implements CountryAccountContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CountryAccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetPhoneCodeBean> getPhoneCode(Map<String, String> paramMap) {
        // After an error, retryWhen resubscribes, which sends the phone-code request again with
        // the same parameter map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getPhoneCode(paramMap)
                .retryWhen(new RetryWithTime(3, 3));

    }
}
