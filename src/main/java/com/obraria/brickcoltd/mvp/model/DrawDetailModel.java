/*
 * Request layer for a detail screen. Each of its nine request methods gets the YetitoolApiService
 * Retrofit interface from the repository manager, passes the caller's parameter map unchanged to
 * the service method of the same name, and wraps the resulting Observable in retryWhen with a
 * RetryWithTime built from (3, 3). Responses come back as a raw ResponseBody, so decoding is left
 * to whoever subscribes.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.DrawDetailContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class DrawDetailModel extends BaseModel implements DrawDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DrawDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * The superclass teardown runs first, then the Gson and Application references are dropped;
     * reading either field after this yields null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * On an error, retryWhen hands it to the RetryWithTime handler, and each item that handler
     * emits resubscribes to the service Observable, which sends the request again. Each call
     * builds its own handler, so retry progress is never shared between requests.
     */
    @Override
    public Observable<ResponseBody> getCclPrizeList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCclPrizeList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getLotteryResult(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getLotteryResult(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getLotteryRuleInfo(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getLotteryRuleInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserIsSetAddress(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserIsSetAddress(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCclInfo(Map<String, String> map){
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getCclInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * The map goes through exactly as given: this class adds, checks and removes no keys, so the
     * caller must supply every required parameter.
     */
    @Override
    public Observable<ResponseBody> getUserLotteryCount(Map<String, String> map){
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserLotteryCount(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getBuyLotterysPrice(Map<String, String> map){
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getBuyLotterysPrice(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> subBuyLotterysNum(Map<String, String> map){
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subBuyLotterysNum(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
    /**
     * Like every method here, this returns the unread ResponseBody, so reading and closing it is
     * the subscriber's job.
     */
    @Override
    public Observable<ResponseBody> cclH5Pay(Map<String, String> map){
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .cclH5Pay(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
