/*
 * Provides the main screen's requests through four YetitoolApiService endpoints. Each method
 * obtains the service from the repository manager, forwards the caller's map as parameters and
 * returns the Observable with a RetryWithTime handler attached via retryWhen. Two calls yield
 * parsed beans and two yield raw ResponseBody. Gson and Application are field-injected after
 * construction and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.MainContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * One instance per activity-scoped component.
 */
@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Only the repository manager arrives here; the injected fields are filled in afterwards by
     * MainModel_Factory.
     */
    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Super cleanup runs before the fields are nulled; later use of either field sees null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The service parses the response into GetCloudServiceUserSigBean; a retry resubscribes and
     * repeats the request with the same map.
     */
    @Override
    public Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getCloudServiceUserSig(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetUserInfoBean> getUserInfo(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getUserInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Returns the raw ResponseBody, so the caller must read and parse it, and can read it only
     * once.
     */
    @Override
    public Observable<ResponseBody> getPlatformConfigInfos(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getPlatformConfigInfos(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getCartGoodsCount(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getCartGoodsCount(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
