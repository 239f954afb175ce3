/*
 * Model for the order search history screen that defines no requests of its own. It only receives
 * Gson and Application by field injection and passes the repository manager to BaseModel. In
 * onDestroy it drops the two injected references after the parent's cleanup.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderListSearchHistoryContract;

import javax.inject.Inject;

@ActivityScope
public class OrderListSearchHistoryModel extends BaseModel implements OrderListSearchHistoryContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderListSearchHistoryModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
