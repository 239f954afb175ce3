/*
 * Fragment-scoped data source with two requests: getGroupBuyIndexData returns the raw ResponseBody
 * and getCateGoodsPage returns a parsed GetCateGoodsPageBean. Both pass the parameter map
 * unchanged to YetitoolApiService from the repository manager and wrap the Observable with
 * retryWhen using a new RetryWithTime(3, 3).
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.BuyContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Fragment scope, unlike the activity-scoped address and phone models, ties this model's single
 * instance to the fragment's component.
 */
@FragmentScope
public class BuyModel extends BaseModel implements BuyContract.Model {
  @Inject Gson mGson;
  @Inject Application mApplication;

  @Inject
  public BuyModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared after super.onDestroy() so the destroyed model keeps no references to these objects.
    this.mGson = null;
    this.mApplication = null;
  }

  @Override
  public Observable<ResponseBody> getGroupBuyIndexData(Map<String, String> map) {
    return mRepositoryManager
        .obtainRetrofitService(YetitoolApiService.class)
        .getGroupBuyIndexData(map)
        .retryWhen(new RetryWithTime(3, 3));
  }

  @Override
  public Observable<GetCateGoodsPageBean> getCateGoodsPage(Map<String, String> map) {
    return mRepositoryManager
        .obtainRetrofitService(YetitoolApiService.class)
        .getCateGoodsPage(map)
        .retryWhen(new RetryWithTime(3, 3));
  }
}
