/*
 * Fetches cart data for a screen. Each method takes a map of request options, looks up the
 * Retrofit service through the repository manager inherited from BaseModel, calls the endpoint
 * with the same name and attaches a retry handler. The Gson and Application fields are set after
 * construction and cleared by onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.CartContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.CartIsCanBuyBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsConfigInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class CartModel extends BaseModel implements CartContract.Model {
    /**
     * Set by field injection after the constructor returns, so it is null inside the constructor
     * and again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first. Dropping the two injected references afterwards lets them
        // be released even if this model object is still referenced somewhere.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetCartGoodsBean> getCartGoods(Map<String, String> options) {
        // The service is fetched on every call rather than stored. retryWhen sends each error to a
        // new RetryWithTime instance, which decides whether to resubscribe, so one request's retry
        // state never carries over to another.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).
                getCartGoods(options)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(Map<String, String> options) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).
                getGoodsConfigInfo(options)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<DeleteCartGoodsBean> deleteCartGoods(Map<String, String> options) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).
                deleteCartGoods(options)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<CartIsCanBuyBean> cartIsCanBuy(Map<String, String> options) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).
                cartIsCanBuy(options)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<ResponseBody> setCartGoodsInfo(Map<String, String> options) {
        // Returns the raw ResponseBody, so reading and parsing the reply is left to the caller.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).
                setCartGoodsInfo(options)
                .retryWhen(new RetryWithTime(3,3));
    }
}
