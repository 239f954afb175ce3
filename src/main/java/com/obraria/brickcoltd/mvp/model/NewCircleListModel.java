/*
 * Fragment-scoped data source for the circle article screens. Each method passes a parameter map
 * to the matching call on the YetitoolApiService Retrofit interface, which it gets through the
 * repository manager. It returns the raw ResponseBody stream for the caller to parse. Every call
 * has the same retryWhen policy attached, so errors go through RetryWithTime before they reach the
 * subscriber. The Gson and Application fields are set by field injection after the constructor
 * runs and are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.NewCircleListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@FragmentScope
public class NewCircleListModel extends BaseModel implements NewCircleListContract.Model {
    /**
     * Set by the members injector after construction, so it is still null inside the constructor
     * and is null again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public NewCircleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getCircleArticleList(Map<String,String> params) {
        // The params map goes to the service unchanged. When retryWhen triggers a resubscription,
        // it subscribes to the service Observable again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticleList(params)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setArticlePraise(Map<String,String> params) {
        // Same shape as the list call: a praise request built from params, retried under the same
        // policy, with the body left unparsed.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .setArticlePraise(params)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> addArticleShare(Map<String,String> params) {
        // The share request follows the same obtain, call and retry sequence.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .addArticleShare(params)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> deleteArticle(Map<String,String> params) {
        // Deletion is retried like the read calls, so a resubscription may send the delete request
        // more than once.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .deleteArticle(params)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getCircleConfig(Map<String,String> params) {
        // The circle configuration is fetched with the same retry policy and comes back as an
        // unparsed body.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleConfig(params)
                .retryWhen(new RetryWithTime(3,3));
    }
    @Override
    public Observable<ResponseBody> getCircleArticlePraiseType(Map<String,String> params) {
        // The praise types are requested the same way as the other calls.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticlePraiseType(params)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticleType(Map<String,String> params) {
        // The article types are requested the same way, and the body is returned as is.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCircleArticleType(params)
                .retryWhen(new RetryWithTime(3,3));
    }


}
