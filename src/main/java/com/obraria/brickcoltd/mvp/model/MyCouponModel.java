/*
 * Gives the coupon screen one network call. It gets YetitoolApiService from the inherited
 * repository manager, passes the parameter map on, parses the reply as GetUserCouponListBean, and
 * retries through RetryWithTime(3, 3). Gson and Application are injected after construction and
 * set to null in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.MyCouponContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetUserCouponListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MyCouponModel extends BaseModel implements MyCouponContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MyCouponModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
        public Observable<GetUserCouponListBean> getUserCouponList(Map<String, String> parameters) {
        // Nothing is sent until subscription. Each retry the handler allows resubscribes and sends
        // the request again with the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getUserCouponList(parameters).retryWhen(new RetryWithTime(3, 3));
    }
}
