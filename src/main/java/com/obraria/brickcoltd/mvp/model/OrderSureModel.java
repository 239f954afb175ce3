/*
 * Forwards request maps to five YetitoolApiService endpoints, fetched through the repository
 * manager, and returns their Observables unchanged apart from retry wrapping. No request is sent
 * here; each one runs when a caller subscribes to the returned Observable. Gson and Application
 * come in by field injection after the constructor has run, and onDestroy clears them. Nothing
 * else in this class reads them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderSureContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetIsCanCouponListBeam;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OrderSureModel extends BaseModel implements OrderSureContract.Model {
    /**
     * Package-private and not final, so OrderSureModel_MembersInjector in the same package can
     * assign it. It is null before injection and again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Only the repository manager arrives through the constructor. Both injected fields are still
     * null while it runs.
     */
    @Inject
    public OrderSureModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These are cleared after super.onDestroy, so any later read of mGson or mApplication sees
        // null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAddressBean> getAddress(Map<String, String> data) {
        // Every endpoint here but addOrder is wrapped in retryWhen with RetryWithTime(3,3), so an errored
        // request is resubscribed by that policy instead of failing at once. The data map is
        // passed through unchanged.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAddress(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getConfirmInfoNewV1(Map<String, String> data) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getConfirmInfoNewV1(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<AddOrderBean> addOrder(Map<String, String> data) {
        // There is no retryWhen here, so a failed request reaches the subscriber after a single
        // attempt instead of being handed to RetryWithTime.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addOrder(data);
    }

    @Override
    public Observable<GetIsCanCouponListBeam> getIsCanCouponList(Map<String, String> data) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getIsCanCouponList(data)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> appPay(Map<String, String> data) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).appPay(data)
                .retryWhen(new RetryWithTime(3,3));
    }
}
