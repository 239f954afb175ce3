/*
 * Supplies the feedback screen's requests as RxJava Observables. Each method gets
 * YetitoolApiService from the repository manager and forwards the caller's parameter map
 * unchanged. It then wraps the request in retryWhen with a RetryWithTime(3, 3) handler. Nothing is
 * parsed or cached here, so typed beans go straight to the subscriber. Gson and Application arrive
 * by field injection after the constructor and are dropped in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.FeedBackContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetProblemFeedbackTypeListBean;
import com.obraria.brickcoltd.mvp.model.entity.SubProblemFeedbackBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class FeedBackModel extends BaseModel implements FeedBackContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FeedBackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then both injected references are cleared. From then on
        // mGson and mApplication are null.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> map) {
        // retryWhen resubscribes to the request Observable whenever the handler allows it, and
        // each resubscription sends the same map again. The RetryWithTime handler alone decides
        // how many tries there are and when they happen.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getAliyunStsTokenAdmin(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<GetProblemFeedbackTypeListBean> getProblemFeedbackTypeList(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .getProblemFeedbackTypeList(map)
                .retryWhen(new RetryWithTime(3, 3));
    }

    @Override
    public Observable<SubProblemFeedbackBean> subProblemFeedback(Map<String, String> map) {
        // This submission uses the same retry wrapper as the two queries above. When the handler
        // permits, the identical map may reach the server more than once.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class)
                .subProblemFeedback(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
