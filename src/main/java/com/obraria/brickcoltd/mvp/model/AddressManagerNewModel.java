/*
 * Issues the same three kinds of address requests as AddressManagerModel (list by user, delete and
 * set default), but each returns the raw okhttp3 ResponseBody instead of a typed bean, leaving
 * parsing to the caller. Every method forwards its parameter map untouched to the
 * YetitoolApiService method of the same name and attaches retryWhen with a fresh RetryWithTime(3,
 * 3).
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.AddressManagerNewContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class AddressManagerNewModel extends BaseModel implements AddressManagerNewContract.Model {
  @Inject Gson mGson;
  @Inject Application mApplication;

  @Inject
  public AddressManagerNewModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared after super.onDestroy(), so the model stops referencing these objects once torn
    // down; later reads see null.
    mGson = null;
    mApplication = null;
  }

  @Override
  public Observable<ResponseBody> addressListByUserIdNew(Map<String,String> map) {
    return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).addressListByUserIdNew(map)
              .retryWhen(new RetryWithTime(3, 3));
  }

  @Override
  public Observable<ResponseBody> deleteAddressNew(Map<String,String> map) {
    return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).deleteAddressNew(map)
            .retryWhen(new RetryWithTime(3, 3));
  }

  @Override
  public Observable<ResponseBody> setDefaultAddressNew(Map<String,String> map) {
    return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setDefaultAddressNew(map)
            .retryWhen(new RetryWithTime(3, 3));
  }
}
