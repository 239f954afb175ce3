/*
 * Wraps six goods-detail requests of the YetitoolApiService Retrofit interface. Each method
 * obtains that interface from the repository manager and passes the caller's parameter map through
 * unchanged. Every returned Observable gets a retry handler through retryWhen. Gson and
 * Application are field-injected after the constructor runs, and onDestroy sets them back to null.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.GoodsDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AddCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.AddFavoriteBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class GoodsDetailModel extends BaseModel implements GoodsDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public GoodsDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        // Base cleanup happens first; once this returns, mGson and mApplication are null and must
        // not be used by later calls.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetGoodsInfoBean> getGoodsInfo(Map<String, String> params) {
        // Every request method builds its own RetryWithTime, so retry handling is not shared
        // between calls; retryWhen resubscribes, and so sends the request again, each time that
        // handler signals a retry.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getGoodsInfo(params).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<AddCartGoodsBean> addCartGoods(Map<String, String> params) {
        // Goes through the same service lookup and retry wrapping as getGoodsInfo, with the typed
        // AddCartGoodsBean as the result.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addCartGoods(params).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<AddFavoriteBean> addFavorite(Map<String, String> params) {
        // Same path again; the map goes to the service untouched, so any key the request needs
        // must already be in it.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addFavorite(params).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setGoodsPushTip(Map<String, String> params) {
        // The result is a raw OkHttp ResponseBody rather than a typed bean, so the subscriber must
        // read the body itself and close it, as OkHttp requires.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setGoodsPushTip(params).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> setGoodsInventoryIsokPush(Map<String, String> params) {
        // Like setGoodsPushTip, this returns an unparsed ResponseBody that the caller reads and
        // closes.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setGoodsInventoryIsokPush(params).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCartGoodsCount(Map<String, String> params) {
        // Despite asking for a count, the result is a raw ResponseBody, so the subscriber has to
        // extract the number from the body text itself.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCartGoodsCount(params).retryWhen(new RetryWithTime(3, 3));
    }
}
