/*
 * Gives the sale list screen's presenter one remote call. It fetches info through the Retrofit
 * service from BaseModel's repository manager and passes the caller's map on unchanged. The result
 * is wrapped with RetryWithTime, and the injected Gson and Application fields are cleared in
 * onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OtherOrderSaleListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class OtherOrderSaleListModel extends BaseModel implements OtherOrderSaleListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OtherOrderSaleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetSalesAfterOtherInfoBean> getSalesAfterOtherInfo(Map<String, String> dataBodyMap) {
        // retryWhen resubscribes, and so resends the request, whenever RetryWithTime (given 3 and
        // 3) turns an error into a retry signal; the subscriber sees only what the handler finally
        // passes on.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getSalesAfterOtherInfo(dataBodyMap).retryWhen(new RetryWithTime(3,3));
    }
}
