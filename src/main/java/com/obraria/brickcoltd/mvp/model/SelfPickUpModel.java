/*
 * Network model for self pickup: the goods-list query takes the YetitoolApiService Retrofit proxy
 * from the repository manager, sends the parameter map and applies a RetryWithTime retry handler.
 * Injected Gson and Application fields are assigned after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.SelfPickUpContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class SelfPickUpModel extends BaseModel implements SelfPickUpContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SelfPickUpModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Afterwards both fields hold null, so the model must not use them.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getDeliveryGoodsList(Map<String, String> map) {
        // retryWhen resubscribes and re-sends the request whenever RetryWithTime (3, 3) signals;
        // the request starts only when subscribed.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getDeliveryGoodsList(map).retryWhen(new RetryWithTime(3, 3));
    }
}
