/*
 * Issues the order-transfer requests for the order change list contract: submitting a transfer
 * application, paging through transfers, and deciding on an application. Each method gets
 * YetitoolApiService from the repository manager, forwards the params map unchanged, and wraps the
 * call with retryWhen and a new RetryWithTime. Results are raw ResponseBody objects, so parsing
 * them is left to the caller.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderChangeListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class OrderChangeListModel extends BaseModel implements OrderChangeListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderChangeListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After the base teardown, both injected fields are set to null for the rest of the
        // object's life.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> subOrderTransferApply(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subOrderTransferApply(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> pagingOrderTransfer(Map<String, String> params) {
        // Paging values travel only in the params map; this method adds no page or size of its
        // own.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .pagingOrderTransfer(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> decideOrderTransferApply(Map<String, String> params) {
        // The decision call goes through the same retry wrapper, so each retry RetryWithTime
        // allows sends the request again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .decideOrderTransferApply(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
