/*
 * Sends a request map to the getOrderSecuritySelect endpoint, with retryWhen and
 * RetryWithTime(3,3) applied, and returns a typed Observable. Unlike OrderTrueListModel, the
 * response arrives as GetOrderSecuritySelectBean, so the Retrofit converter does the decoding
 * before anything is emitted. Gson and Application are field-injected after construction and set
 * to null in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderTrueContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSecuritySelectBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class OrderTrueModel extends BaseModel implements OrderTrueContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderTrueModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetOrderSecuritySelectBean> getOrderSecuritySelect(Map<String, String> data) {
        // A response that cannot be converted to GetOrderSecuritySelectBean reaches this chain as
        // an error, so it also passes through retryWhen.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getOrderSecuritySelect(data)
                .retryWhen(new RetryWithTime(3,3));
    }
}
