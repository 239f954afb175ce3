/*
 * Backs the circle article list screen. Each method passes its parameter map untouched to the
 * same-named YetitoolApiService call and returns the raw ResponseBody Observable, wrapped in
 * retryWhen with a new RetryWithTime that carries the same arguments everywhere. The injected Gson
 * and Application are set after construction and released in onDestroy; the request methods here
 * do not use them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleListModel extends BaseModel implements CircleListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResponseBody> getCircleArticleList(Map<String, String> map) {
        // The service is fetched from the repository manager on each call. Every error is handed
        // to RetryWithTime, which decides whether the call is subscribed to again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticleList(map)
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

    @Override
    public Observable<ResponseBody> deleteArticle(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .deleteArticle(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCircleConfig(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleConfig(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the two injected references are cleared, which leaves both
        // null for the rest of the object's life.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
