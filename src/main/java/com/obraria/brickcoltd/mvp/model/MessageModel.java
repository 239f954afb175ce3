/*
 * Fetches user info for the message contract. It obtains YetitoolApiService from the repository
 * manager, forwards the caller's map and attaches a RetryWithTime handler through retryWhen. Gson
 * and Application are field-injected and cleared in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.MessageContract;
import com.obraria.brickcoltd.mvp.model.api.YetitoolApiService;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.utils.RetryWithTime;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/**
 * One instance per fragment-scoped component.
 */
@FragmentScope
public class MessageModel extends BaseModel implements MessageContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * A retry resubscribes to the source and repeats the request with the same map; onError
     * reaches the subscriber only when the handler stops retrying.
     */
    @Override
    public Observable<GetUserInfoBean> getUserInfo(Map<String, String> map) {
        return mRepositoryManager
                .obtainRetrofitService(YetitoolApiService.class)
                .getUserInfo(map)
                .retryWhen(new RetryWithTime(3, 3));
    }
}
