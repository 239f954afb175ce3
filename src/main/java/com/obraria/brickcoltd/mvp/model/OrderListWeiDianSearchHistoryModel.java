/*
 * Holds the model for the WeiDian order search history screen. It has no request methods: it only
 * takes the repository manager through its constructor, receives Gson and Application by field
 * injection, and clears them in onDestroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderListWeiDianSearchHistoryContract;

import javax.inject.Inject;

/**
 * Scoped to an activity-level component, so one instance is shared within it.
 */
@ActivityScope
public class OrderListWeiDianSearchHistoryModel extends BaseModel implements OrderListWeiDianSearchHistoryContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * The repository manager is passed to BaseModel even though no method here uses it.
     */
    @Inject
    public OrderListWeiDianSearchHistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Base teardown first, then the two injected references are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
