/*
 * Makes the getProxySolicitationConfig request for an activity-scoped model and returns the raw
 * okhttp3 ResponseBody, leaving parsing to the caller. The parameter map goes unchanged to
 * YetitoolApiService from the repository manager. The resulting Observable is wrapped so
 * RetryWithTime(3, 3) governs resubscription on error.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.BrokerApplyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class BrokerApplyModel extends BaseModel implements BrokerApplyContract.Model {
  @Inject Gson mGson;
  @Inject Application mApplication;

  @Inject
  public BrokerApplyModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared after the base cleanup so the destroyed model holds neither object.
    mGson = null;
    mApplication = null;
  }

  @Override
  public Observable<ResponseBody> getProxySolicitationConfig(Map<String, String> map) {
    return mRepositoryManager
        .obtainRetrofitService(YetitoolApiService.class)
        .getProxySolicitationConfig(map)
        .retryWhen(new RetryWithTime(3, 3));
  }
}
