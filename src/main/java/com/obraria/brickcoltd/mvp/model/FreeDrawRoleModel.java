/*
 * Forwards one parameter-map request, getZeroPrizeRuleInfo, to YetitoolApiService obtained from
 * the repository manager. The request is wrapped in retryWhen with a RetryWithTime(3, 3) handler,
 * and the raw OkHttp ResponseBody is returned for the subscriber to parse and close. The
 * field-injected Gson and Application are cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.FreeDrawRoleContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

@ActivityScope
public class FreeDrawRoleModel extends BaseModel implements FreeDrawRoleContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FreeDrawRoleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the references are nulled. Neither field is usable
        // after this.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ResponseBody> getZeroPrizeRuleInfo(Map<String, String> map) {
        // Each resubscription the handler allows repeats the request with the same map. How many
        // times and when are left entirely to RetryWithTime.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getZeroPrizeRuleInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
