/*
 * Backs UserCenterContract.Model with three network calls: setting user info, getting an Aliyun
 * STS token and getting user infos. Each obtains the YetitoolApiService proxy from the repository
 * manager, forwards the parameter map as is, and adds retryWhen with a RetryWithTime(3, 3)
 * handler. Gson and Application arrive by field injection after construction.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.UserCenterContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.SetUserInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class UserCenterModel extends BaseModel implements UserCenterContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public UserCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the fields are nulled. After this, any use of mGson or
        // mApplication would meet null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
    @Override
    public Observable<SetUserInfoBean> setUserInfo(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .setUserInfo(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getAliyunStsTokenAdmin(params)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<ResponseBody> getUserInfos(Map<String, String> params) {
        // Unlike the other two calls, this one returns the raw okhttp3 ResponseBody rather than a
        // mapped bean. The subscriber must parse the body itself and should close it after
        // reading.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getUserInfos(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
