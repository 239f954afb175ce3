/*
 * Fetches an order trajectory over HTTP. It asks the repository manager for a YetitoolApiService
 * and passes the caller's parameter map to getOrderInfoTrajectory(). A RetryWithTime handler
 * decides whether a failed request is subscribed again. Gson and Application are injected after
 * construction and cleared in onDestroy().
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.WuLiuContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class WuLiuModel extends BaseModel implements WuLiuContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Dagger passes the repository manager through this constructor, so its parameters must not
     * change. The fields are injected only after it returns.
     */
    @Inject
    public WuLiuModel(IRepositoryManager repositoryManager) {//构造方法参数不要随意更改,Dagger 需要使用此构造函数为被注入的对象传递参数
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped after the base cleanup so the destroyed model no longer references the Gson or
        // the Application.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getOrderInfoTrajectory(Map<String, String> params) {
        // The params map goes through unchanged and the raw ResponseBody is returned without
        // parsing. retryWhen sends each error to RetryWithTime, built here with the arguments 3
        // and 3. That handler decides whether the request is subscribed again or the error reaches
        // the subscriber.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getOrderInfoTrajectory(params)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
