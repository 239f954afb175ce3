/*
 * Wraps the phone-change requests. Each method takes a map of request options, gets the Retrofit
 * service from the inherited repository manager, calls the endpoint of the same name and adds a
 * retry handler. Injected Gson and Application are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.ChangePhoneContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.mvp.model.entity.WxappBdingPhoneBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ChangePhoneModel extends BaseModel implements ChangePhoneContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChangePhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(Map<String, String> options) {
        // The service is obtained on each call instead of being cached. Every request gets its own
        // RetryWithTime handler through retryWhen, which decides whether to resubscribe after an
        // error.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .sendPhoneVerifyNumberNew(options)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<WxappBdingPhoneBean> wxappBdingPhone(Map<String, String> options) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .wxappBdingPhone(options)
                .retryWhen(new RetryWithTime(3,3));
    }

    @Override
    public Observable<GetUserInfoBean> getUserInfo(Map<String, String> options) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserInfo(options)
                .retryWhen(new RetryWithTime(3,3));
    }
}
