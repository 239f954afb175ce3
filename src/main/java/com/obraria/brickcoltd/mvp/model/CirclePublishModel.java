/*
 * Activity-scoped MVP model with four remote calls: getAliyunStsTokenAdmin, pagingOrder,
 * getCircleCateGoodsPage and addCircleArticle. Each one passes the caller's string map to the
 * Retrofit method of the same name on the service from the repository manager and wraps the result
 * with retryWhen(RetryWithTime(3,3)). The model adds no parameters of its own, so the caller's map
 * must carry everything the request needs.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CirclePublishContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CirclePublishModel extends BaseModel implements CirclePublishContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CirclePublishModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // After this, mGson and mApplication are null, so no code may use them once the model has
        // been destroyed.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getAliyunStsTokenAdmin(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> pagingOrder(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).pagingOrder(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> getCircleCateGoodsPage(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCircleCateGoodsPage(map)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> addCircleArticle(Map<String, String> map) {
        // A retry resubscribes and sends the identical map again. Whether a retried submit creates
        // a second article therefore depends on how the server treats a repeated request.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addCircleArticle(map)
                .retryWhen(new RetryWithTime(3,3));
    }
}
