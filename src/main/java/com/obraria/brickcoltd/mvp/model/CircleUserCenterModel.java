/*
 * Activity-scoped data source for a user-center screen. Each contract method takes a map of string
 * request parameters and passes it unchanged to the YetitoolApiService call of the same name. It
 * returns the raw ResponseBody stream with a RetryWithTime(3, 3) policy attached, and parsing is
 * left to the caller. None of the methods here reads the injected Gson and Application fields, and
 * onDestroy releases both.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CircleUserCenterContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CircleUserCenterModel extends BaseModel implements CircleUserCenterContract.Model {

    /**
     * Set by field injection after the constructor has run, so this field is null inside the
     * constructor and null again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Only the repository manager comes in through the constructor. The two fields above are
     * written afterwards by CircleUserCenterModel_Factory or the members injector.
     */
    @Inject
    public CircleUserCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears this activity-scoped model's references to the Gson instance and the Application.
        // The request methods below use only the inherited mRepositoryManager and do not read
        // these fields.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getUserPageInfo(Map<String, String> paramMap) {
        // The service is looked up on every call rather than stored in a field. On an error,
        // retryWhen makes RxJava resubscribe under the RetryWithTime policy, and each
        // resubscription to a Retrofit observable sends the HTTP request again with the same map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getUserPageInfo(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setArticlePraise(Map<String, String> paramMap) {
        // Write-style calls are retried the same way as reads, so one attempt can reach the server
        // more than once if its response fails. This holds for praise, share, delete, follow and
        // collect; it does not hold for the order call in DrawBuyModel, which is sent only once.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setArticlePraise(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> addArticleShare(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addArticleShare(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> deleteArticle(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteArticle(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCircleConfig(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleConfig(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticlePraiseType(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticlePraiseType(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCircleArticleType(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleArticleType(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserCircleArticleList(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getUserCircleArticleList(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> subFollowUser(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).subFollowUser(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setArticleCollect(Map<String, String> paramMap) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setArticleCollect(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
