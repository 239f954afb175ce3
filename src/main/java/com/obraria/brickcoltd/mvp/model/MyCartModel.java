/*
 * Gives the cart screen's presenter its network calls. Each method gets the Retrofit interface
 * YetitoolApiService from the repository manager inherited from BaseModel, passes the caller's
 * parameter map on unchanged, and adds a RetryWithTime(3, 3) handler through retryWhen. No method
 * subscribes itself, so no request is sent until the caller subscribes. Gson and Application are
 * injected after construction and released in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.MyCartContract;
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
public class MyCartModel extends BaseModel implements MyCartContract.Model {
    /**
     * Package-private so MyCartModel_MembersInjector, in the same package, can assign it directly
     * once the constructor has run.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MyCartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs the base teardown first, then drops both injected references, so this activity-scoped
     * model stops holding them and both fields read null afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<GetCartGoodsBean> getCartGoods(Map<String, String> parameters) {
        // If the call fails, the error goes to the RetryWithTime handler, and each resubscription
        // it triggers sends the request again.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getCartGoods(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getGoodsConfigInfo(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<DeleteCartGoodsBean> deleteCartGoods(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteCartGoods(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<CartIsCanBuyBean> cartIsCanBuy(Map<String, String> parameters) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).cartIsCanBuy(parameters).retryWhen(new RetryWithTime(3, 3));
    }

    @Override
        public Observable<ResponseBody> setCartGoodsInfo(Map<String, String> parameters) {
        // Unlike the other cart calls, this one returns the raw ResponseBody, so the subscriber
        // must read and parse the body itself.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setCartGoodsInfo(parameters).retryWhen(new RetryWithTime(3, 3));
    }
}
