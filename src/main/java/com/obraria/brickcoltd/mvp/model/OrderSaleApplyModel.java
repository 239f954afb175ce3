/*
 * Backs OrderSaleApplyContract.Model with three service calls. Each call passes the caller's
 * string map unchanged to the YetitoolApiService method of the same name. It then wraps the
 * returned Observable with retryWhen and a fresh RetryWithTime(3, 3). The repository manager
 * arrives through the constructor, while Gson and Application are set afterwards by field
 * injection and cleared again in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderSaleApplyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterTypeListNBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
@SuppressWarnings("unused")
public class OrderSaleApplyModel extends BaseModel implements OrderSaleApplyContract.Model {
    /**
     * Package-visible so OrderSaleApplyModel_MembersInjector can assign it directly. It is null
     * inside the constructor and after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderSaleApplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown. Once it has run, this model holds neither reference,
        // and any later read of these fields gets null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> body) {
        // The service is looked up again on every call. retryWhen resubscribes to the service
        // Observable each time the RetryWithTime handler emits, so the same body map can be sent
        // more than once before an error reaches the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAliyunStsTokenAdmin(body).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetSalesAfterTypeListNBean> getSalesAfterTypeListN(Map<String, String> body) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getSalesAfterTypeListN(body).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<AddOrderSalesAfterInfoBean> addOrderSalesAfterInfo(Map<String, String> body) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addOrderSalesAfterInfo(body).retryWhen(new RetryWithTime(3, 3));
    }

}
