/*
 * Implements OrderSaleReplyContract.Model with two service calls. Each forwards the caller's
 * string map to the YetitoolApiService method of the same name. Each adds retryWhen with a fresh
 * RetryWithTime(3, 3), so a failed call can be resubscribed with the same body. The constructor
 * takes the repository manager, while Gson and Application are assigned afterwards and reset to
 * null by onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderSaleReplyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplyOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
@SuppressWarnings("unused")
public class OrderSaleReplyModel extends BaseModel implements OrderSaleReplyContract.Model {
    /**
     * Written by field injection after the constructor. It is null before that and after
     * onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderSaleReplyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Both references are dropped, so later reads return null.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> body) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAliyunStsTokenAdmin(body).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ReplyOrderSalesAfterInfoBean> replyOrderSalesAfterInfo(Map<String, String> body) {
        // The service is looked up per call. Every resubscription triggered by RetryWithTime sends
        // the reply body again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).replyOrderSalesAfterInfo(body).retryWhen(new RetryWithTime(3, 3));
    }

}
