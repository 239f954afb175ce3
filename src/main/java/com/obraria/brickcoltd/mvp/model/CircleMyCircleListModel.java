/*
 * Serves the model calls behind getUserCircleArticleList, plus the praise, share, delete,
 * configuration and type lookups. Each method forwards its map untouched to the same-named
 * YetitoolApiService call and returns the raw ResponseBody Observable, wrapped in retryWhen with a
 * new RetryWithTime built from identical arguments. Gson and Application are injected after
 * construction and cleared in onDestroy; none of the request methods read them.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleMyCircleListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleMyCircleListModel extends BaseModel implements CircleMyCircleListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CircleMyCircleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<ResponseBody> setArticlePraise(Map<String, String> map) {
        // The service is obtained on each call. Each error goes to RetryWithTime, which decides
        // whether to resubscribe and so send the request again.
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
        // Because failures go through the retry policy, a delete that errors may be sent to the
        // server more than once.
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
    public Observable<ResponseBody> getUserCircleArticleList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserCircleArticleList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then both injected references are set to null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
