/*
 * Serves the model calls for the circle article detail screen. Each method forwards its map of
 * request parameters unchanged to the same-named call on YetitoolApiService and returns the
 * resulting Observable of raw ResponseBody. Every call is wrapped with retryWhen using a
 * RetryWithTime built with the same arguments, so errors go through one shared retry policy.
 * Nothing is parsed here; callers read the body themselves. The Gson and Application fields are
 * filled by field injection after construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleDetailModel extends BaseModel implements CircleDetailContract.Model {
    /**
     * Filled only after the constructor has run, by CircleDetailModel_MembersInjector or the
     * factory. It is null inside the constructor and again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * The repository manager goes to BaseModel. The methods below read it back through the
     * inherited mRepositoryManager.
     */
    @Inject
    public CircleDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseBody> getCircleArticleInfo(Map<String, String> map) {
        // The service is looked up on every call, and retryWhen gives each error to a fresh
        // RetryWithTime, which decides whether the request is subscribed to again. The same
        // pattern repeats in every method below.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticleInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setArticlePraise(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .setArticlePraise(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> addArticleShare(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .addArticleShare(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Failures go through the same retry policy. If RetryWithTime resubscribes, the delete request
     * can reach the server more than once.
     */
    @Override
    public Observable<ResponseBody> deleteArticle(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .deleteArticle(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticlePraiseType(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticlePraiseType(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticleType(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticleType(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setArticleCollect(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .setArticleCollect(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> subShieldUser(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subShieldUser(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> subBlackUser(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subBlackUser(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticleCmtList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticleCmtList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> addCircleArticleCmt(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .addCircleArticleCmt(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> subFollowUser(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subFollowUser(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> deleteArticleCmt(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .deleteArticleCmt(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, and then the injected references are dropped. Code reading
        // mGson or mApplication afterwards would see null, though the network methods here read
        // neither.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
