/*
 * Gives the circle screen's presenter its network calls for reading and changing circle articles
 * and for fetching circle settings. Each of the eight methods gets YetitoolApiService from the
 * inherited repository manager, passes the parameter map on unchanged, and wraps the result with
 * retryWhen and a RetryWithTime(3, 3) handler. All of them return the raw ResponseBody, so the
 * subscriber does the parsing. Gson and Application come in by field injection and are set to null
 * in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.MyCircleContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class MyCircleModel extends BaseModel implements MyCircleContract.Model {
    /**
     * Package-private so MyCircleModel_MembersInjector can write it directly after construction.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MyCircleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The base teardown runs first; after that both injected fields are null until something
     * injects them again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
        public Observable<ResponseBody> getCircleArticleList(Map<String, String> parameters) {
        // A request is sent only when the caller subscribes, and each retry is a fresh
        // resubscription that repeats it with the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticleList(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> setArticlePraise(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setArticlePraise(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> addArticleShare(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addArticleShare(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> deleteArticle(Map<String, String> parameters) {
       // An error reaches the subscriber only if the RetryWithTime handler passes it on instead of
       // resubscribing.
       return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteArticle(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> getCircleConfig(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleConfig(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> getCircleArticlePraiseType(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticlePraiseType(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> getCircleArticleType(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticleType(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> setArticleCollect(Map<String, String> parameters) {
        // Like the other circle calls, the result is an unparsed body, so the subscriber must turn
        // it into a typed value itself.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setArticleCollect(parameters).retryWhen(new RetryWithTime(3, 3));
    }
}
