/*
 * Gives the collection screen one network call. It gets YetitoolApiService from the inherited
 * repository manager, passes the parameter map on, parses the reply as GetlikeListBean, and
 * retries through RetryWithTime(3, 3). The members injector fills Gson and Application after
 * construction, and onDestroy sets them to null.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.MyCollectionContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetlikeListBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MyCollectionModel extends BaseModel implements MyCollectionContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MyCollectionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
        public Observable<GetlikeListBean> getlikeListV1(Map<String, String> parameters) {
        // The request starts only on subscription. A failure reaches the subscriber only if the
        // retry handler passes it on instead of resubscribing.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).getlikeListV1(parameters).retryWhen(new RetryWithTime(3, 3));
    }
}
