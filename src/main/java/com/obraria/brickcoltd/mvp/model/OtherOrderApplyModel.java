/*
 * Gives the apply screen's presenter three remote calls: load a type list, submit an entry, and
 * fetch an STS token. Each call gets the Retrofit service from the repository manager held by
 * BaseModel and passes the caller's map on unchanged. It then wraps the returned Observable in
 * retryWhen with a new RetryWithTime. Gson and Application are set by injection after construction
 * and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OtherOrderApplyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AddSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherTypeListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class OtherOrderApplyModel extends BaseModel implements OtherOrderApplyContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OtherOrderApplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetSalesAfterOtherTypeListBean> getSalesAfterOtherTypeList(Map<String, String> dataBodyMap) {
        // retryWhen resubscribes to the request, which sends the HTTP call again, whenever the
        // RetryWithTime handler answers an error with a retry signal. RetryWithTime is given 3 and
        // 3 here, and it alone decides when retries stop and what the subscriber finally receives.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getSalesAfterOtherTypeList(dataBodyMap).retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<AddSalesAfterOtherInfoBean> addSalesAfterOtherInfo(Map<String, String> dataBodyMap) {
        // The same retry wrapper applies here, so a failed submission is resent with the same map
        // each time the handler allows it.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addSalesAfterOtherInfo(dataBodyMap).retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> dataBodyMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAliyunStsTokenAdmin(dataBodyMap).retryWhen(new RetryWithTime(3,3));
    }
}
