/*
 * Supplies address list, delete and set-default requests for an activity-scoped model. Each method
 * takes a map of request parameters and passes it unchanged to the matching YetitoolApiService
 * call obtained from the inherited repository manager. It then wraps the resulting Observable with
 * retryWhen, so that RetryWithTime decides whether a failed request is resubscribed.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.AddressManagerContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.AddressListByUserIdBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.SetDefaultAddressBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class AddressManagerModel extends BaseModel implements AddressManagerContract.Model {
  /**
   * Set by field injection after the constructor returns, so they are null inside the constructor;
   * onDestroy clears them again.
   */
  @Inject Gson mGson;
  @Inject Application mApplication;

  @Inject
  public AddressManagerModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the fields means this model no longer holds the Application or Gson once destroyed;
    // code reading them afterwards sees null.
    mGson = null;
    mApplication = null;
  }

  @Override
  public Observable<AddressListByUserIdBean> addressListByUserId(Map<String,String> map) {
    return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addressListByUserId(map)
              .retryWhen(new RetryWithTime(3, 3));
  }

  @Override
  public Observable<DeleteAddressBean> deleteAddress(Map<String,String> map) {
    return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteAddress(map)
            .retryWhen(new RetryWithTime(3, 3));
  }

  @Override
  public Observable<SetDefaultAddressBean> setDefaultAddress(Map<String,String> map) {
    return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setDefaultAddress(map)
            .retryWhen(new RetryWithTime(3, 3));
  }
}
