/*
 * Model for the payment-result draw screen that defines no requests. It holds the repository
 * manager through its base class and an injected Gson and Application, which onDestroy clears.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.PayResultDrawContract;

import javax.inject.Inject;

/**
 * PayResultDrawContract 的 Model 层实现类
 */
@ActivityScope
public class PayResultDrawModel extends BaseModel implements PayResultDrawContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PayResultDrawModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this runs, mGson and mApplication read as null, so they must not be used once the
        // model is destroyed.
        this.mGson = null;
        this.mApplication = null;
    }
}
