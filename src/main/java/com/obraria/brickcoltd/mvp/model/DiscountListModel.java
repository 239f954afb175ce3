/*
 * Activity-scoped data source for a discount list. getDiscountGoodsList passes its parameter map
 * to the YetitoolApiService call of the same name. It returns the raw ResponseBody stream with a
 * RetryWithTime(3, 3) retry policy, and the caller parses the body. Gson and Application are
 * injected and released in onDestroy but are not read here.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.DiscountListContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class DiscountListModel extends BaseModel implements DiscountListContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public DiscountListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getDiscountGoodsList(Map<String, String> paramMap) {
        // On an error, retryWhen resubscribes, which sends the list request again with the same
        // parameter map.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getDiscountGoodsList(paramMap)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
