/*
 * Activity-scoped MVP model with nine remote calls covering article lists, praise, share, delete,
 * collect, circle config and article types. Every method has the same shape: it gets the Retrofit
 * service from the repository manager, passes the caller's string map unchanged to the method of
 * the same name, wraps the call with retryWhen(RetryWithTime(3,3)) and returns the raw
 * ResponseBody for the caller to parse. Gson and Application are field-injected after construction
 * and nulled in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleSearchContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleSearchModel extends BaseModel implements CircleSearchContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleSearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once these are nulled, any later use of mGson or mApplication fails, so the presenter
        // must stop calling into the model after destroy.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getCircleArticleList(Map<String, String> map) {
        // obtainRetrofitService is called again on each request instead of being kept in a field,
        // so whether the service instance is reused is up to the repository manager.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticleList(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setArticlePraise(Map<String, String> map) {
        // Nothing is sent until subscription. If an error occurs, RetryWithTime(3,3) decides
        // whether to resubscribe, and every resubscription resends this same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setArticlePraise(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> addArticleShare(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addArticleShare(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> deleteArticle(Map<String, String> map) {
        // The map goes to the server as given. This model adds no identifiers or defaults, so the
        // caller must supply every parameter the request needs.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteArticle(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getCircleConfig(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleConfig(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticlePraiseType(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticlePraiseType(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticleType(Map<String, String> map) {
        // This is the same service call that CirclePublishStartModel makes, with the same retry
        // wrapping. A change to the endpoint's parameters therefore affects both models.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticleType(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getUserCircleArticleList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getUserCircleArticleList(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setArticleCollect(Map<String, String> map) {
        // This follows the same shape as the other eight methods. A new endpoint needs a matching
        // method on YetitoolApiService and on CircleSearchContract.Model as well as here.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setArticleCollect(map)
                .retryWhen(new RetryWithTime(3,3));
    }
}
