/*
 * Serves the order message list screen's network calls through two request methods. Each wraps one
 * YetitoolApiService call in an Observable typed to its bean and passes the caller's map as the
 * request content. As in the other order models, the service is fetched through the inherited
 * repository manager, flatMap issues the request, and retryWhen with a RetryWithTime(3, 3) handler
 * resubscribes on failure. Gson and Application are field-injected after construction and cleared
 * in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderMessageListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

import javax.inject.Inject;

/**
 * One instance is shared within the activity-level component that provides it.
 */
@ActivityScope
public class OrderMessageListModel extends BaseModel implements OrderMessageListContract.Model {
    /**
     * Set after construction by OrderMessageListModel_MembersInjector.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * The repository manager is stored by BaseModel as mRepositoryManager, which both request
     * methods read.
     */
    @Inject
    public OrderMessageListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Base teardown runs first, then the injected references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
    /**
     * 获取通知列表
     */
    @Override
    public Observable<GetNoticeListBean> getNoticeList(Map<String, String> mapContent) {
        // The service is obtained when this method is called, because just evaluates its argument
        // at once. Retries reuse that instance and the same map.
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<GetNoticeListBean>>() {
                    @Override
                    public ObservableSource<GetNoticeListBean> apply(YetitoolApiService service) throws Exception {
                        return service.getNoticeList(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }
    /**
     * 获取云客服 UserSig
     */
    @Override
    public Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(Map<String, String> mapContent) {
        // Same pipeline as getNoticeList. Its errors also reach retryWhen through flatMap, so a
        // failed request is repeated with identical parameters.
        return Observable.just(mRepositoryManager.obtainRetrofitService(YetitoolApiService.class))
                .flatMap(new Function<YetitoolApiService, ObservableSource<GetCloudServiceUserSigBean>>() {
                    @Override
                    public ObservableSource<GetCloudServiceUserSigBean> apply(YetitoolApiService service) throws Exception {
                        return service.getCloudServiceUserSig(mapContent);
                    }
                })
                .retryWhen(new RetryWithTime(3, 3));
    }
}
