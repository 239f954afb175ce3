/*
 * Supplies the home page's network data through seven endpoints of YetitoolApiService. Each method
 * obtains the service from the repository manager, passes the caller's map through unchanged as
 * the request parameters and returns the resulting Observable. A retryWhen handler built from
 * RetryWithTime is attached to each stream, so retrying happens inside the stream the presenter
 * subscribes to. The model keeps no request state between calls. Gson and Application are injected
 * into fields after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.HomePageContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListTopNewBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * FragmentScope makes Dagger keep one instance per fragment-scoped component, so every call made
 * within that component goes through the same model.
 */
@FragmentScope
public class HomePageModel extends BaseModel implements HomePageContract.Model {
    /**
     * Package-private so HomePageModel_MembersInjector can assign it directly; making it private
     * would break that injector.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Only the repository manager comes through the constructor; the two fields are filled in
     * afterwards, so they are still null while this constructor runs.
     */
    @Inject
    public HomePageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The parent is cleaned up first, then the injected references are dropped; any use of
        // mGson or mApplication after this point sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * retryWhen hands failures to RetryWithTime, which decides whether the source is subscribed
     * again; the subscriber gets onError only once that handler stops retrying.
     */
    @Override
    public Observable<ResponseBody> getSlideList(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getSlideList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Unlike the ResponseBody methods here, this stream already carries a parsed
     * GetNoticeListTopNewBean, so callers need no manual parsing.
     */
    @Override
    public Observable<GetNoticeListTopNewBean> getNoticeListTopNew(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getNoticeListTopNew(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getIndexDataInfo(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getIndexDataInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Each method builds its own RetryWithTime(3, 3), so no retry handler instance is shared
     * between two streams.
     */
    @Override
    public Observable<ResponseBody> getGroupBuyIndexData(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getGroupBuyIndexData(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCateGoodsPages(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getCateGoodsPages(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getNewInfoOne(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getNewInfoOne(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getActivityConfig(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getActivityConfig(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
