/*
 * Network model for choosing a store: the list query gets the YetitoolApiService Retrofit proxy
 * from the repository manager, forwards the parameter map and adds a RetryWithTime retry handler.
 * Gson and Application are field-injected after the constructor and nulled in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.SelectStoreContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class SelectStoreModel extends BaseModel implements SelectStoreContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SelectStoreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once destroyed, the model holds null for both fields.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getOfflineShopList(Map<String, String> map) {
        // retryWhen re-subscribes, repeating the request, while RetryWithTime (built with 3 and 3)
        // allows; no request starts before subscription.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOfflineShopList(map).retryWhen(new RetryWithTime(3, 3));
    }
}
