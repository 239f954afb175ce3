/*
 * Serves the WeiDian order search screen's network calls. Each of its three request methods wraps
 * one YetitoolApiService call in an Observable and returns the raw ResponseBody unparsed. The
 * pipeline matches OrderListSearchModel: the service is looked up immediately through the
 * inherited repository manager, flatMap issues the request with the caller's map, and retryWhen
 * with a RetryWithTime(3, 3) handler resubscribes on failure. Gson and Application are injected
 * into fields after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchWeiDianContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * One instance is shared within the activity-level component that provides it.
 */
@ActivityScope
public class OrderListSearchWeiDianModel extends BaseModel implements OrderListSearchWeiDianContract.Model {
    /**
     * Written by OrderListSearchWeiDianModel_MembersInjector after construction, so it is null
     * inside the constructor.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Needs only the repository manager. The inherited mRepositoryManager is what each request
     * method uses to obtain the service.
     */
    @Inject
    public OrderListSearchWeiDianModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Base teardown runs first, then both injected references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Fetches a page of WeiDian orders. Parsing the body is left to the caller.
     */
    @Override
    public Observable<ResponseBody> pagingOrderWeidian(Map<String, String> mapContent) {
        // just captures the service when this method runs, so a retry calls the same instance
        // again with the same map and does not repeat the lookup.
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(YetitoolApiService service) throws Exception {
                        return service.pagingOrderWeidian(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }
    /** 修改微店订单地址 */
    @Override
    public Observable<ResponseBody> updateOrderAddressWeidian(Map<String, String> mapContent) {
        // Because flatMap forwards the request's errors, a failed address update reaches retryWhen
        // and is sent again with unchanged parameters.
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(YetitoolApiService service) throws Exception {
                        return service.updateOrderAddressWeidian(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }
    /**
     * 微店确认收货
     */
    @Override
    public Observable<ResponseBody> setOrderConfirmReceiptWeidian(Map<String, String> mapContent) {
        // Same pipeline as the two methods above; only the service call differs.
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(YetitoolApiService service) throws Exception {
                        return service.setOrderConfirmReceiptWeidian(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }
}
