/*
 * Gives the reply screen's presenter two remote calls: send a reply and fetch an STS token. Both
 * take the Retrofit service from BaseModel's repository manager and pass the caller's map on as
 * is. Both wrap the result in retryWhen with a new RetryWithTime. Gson and Application come from
 * field injection after construction and are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OtherOrderReplyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplySalesAfterOtherInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class OtherOrderReplyModel extends BaseModel implements OtherOrderReplyContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OtherOrderReplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ReplySalesAfterOtherInfoBean> replySalesAfterOtherInfo(Map<String, String> dataBodyMap) {
        // A failed reply is resent with the same map each time RetryWithTime, given 3 and 3,
        // answers the error with a retry signal.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).replySalesAfterOtherInfo(dataBodyMap).retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> dataBodyMap) {
        // Uses the same service call and retry wrapping as the apply model's token request.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAliyunStsTokenAdmin(dataBodyMap).retryWhen(new RetryWithTime(3,3));
    }
}
