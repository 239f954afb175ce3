/*
 * Wraps five YetitoolApiService endpoints for the login contract. Each method obtains the service
 * from the repository manager, forwards the caller's map as the request parameters and returns the
 * Observable with a RetryWithTime handler attached through retryWhen. Four calls yield parsed
 * beans and one yields a raw ResponseBody. Gson and Application are field-injected after
 * construction and released in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.LoginContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginSmsBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * ActivityScope gives one instance per activity-scoped component, shared by every caller inside
 * it.
 */
@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * The constructor takes only the repository manager; mGson and mApplication are still null
     * here and are set by LoginModel_Factory afterwards.
     */
    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Parent cleanup comes first; after the two fields are nulled, the model should not be
        // used for anything that needs them.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Because retryWhen resubscribes to the source, each retry sends the request again with the
     * same map.
     */
    @Override
    public Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .sendPhoneVerifyNumberNew(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * The service parses this response into LoginSmsBean, while sendPhoneNumNewT below leaves
     * parsing of its ResponseBody to the caller.
     */
    @Override
    public Observable<LoginSmsBean> loginSms(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .loginSms(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetUserInfoBean> getUserInfo(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getUserInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<LoginUserRelationBean> loginUserRelation(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .loginUserRelation(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    /**
     * Same retry wrapping as the others, with a fresh RetryWithTime(3, 3) per call.
     */
    @Override
    public Observable<ResponseBody> sendPhoneNumNewT(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .sendPhoneNumNewT(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
