/*
 * Network layer for an activity-scoped model with three requests: sendPhoneVerifyNumberNew,
 * getUserInfo and loginUserRelationBdingPhone. Each method forwards its parameter map to the
 * same-named YetitoolApiService call from the inherited repository manager and returns that typed
 * Observable. Before failures reach subscribers, the Observable routes them through retryWhen with
 * a new RetryWithTime(3, 3).
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.BindPhoneContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class BindPhoneModel extends BaseModel implements BindPhoneContract.Model {
  @Inject Gson mGson;
  @Inject Application mApplication;

  @Inject
  public BindPhoneModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Nulled after the base class cleanup so the destroyed model keeps no reference to the
    // Application or Gson.
    mGson = null;
    mApplication = null;
  }

  @Override
  public Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(Map<String, String> map) {
    // The map is passed as given; an empty or null map is not checked here and goes straight to
    // the service call.
    return mRepositoryManager
        .obtainRetrofitService(YetitoolApiService.class)
        .sendPhoneVerifyNumberNew(map)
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
  public Observable<LoginUserRelationBdingPhoneBean> loginUserRelationBdingPhone(Map<String, String> map) {
    return mRepositoryManager
        .obtainRetrofitService(YetitoolApiService.class)
        .loginUserRelationBdingPhone(map)
        .retryWhen(new RetryWithTime(3, 3));
  }
}
