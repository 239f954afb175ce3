/*
 * Model for the order delivery sun contract with no request methods; the repository manager comes
 * through the base class, Gson and Application are injected into fields, and onDestroy nulls both
 * after base cleanup.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OrderDeliverySunContract;

import javax.inject.Inject;

@ActivityScope
public class OrderDeliverySunModel extends BaseModel implements OrderDeliverySunContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OrderDeliverySunModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
