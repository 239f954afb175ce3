/*
 * Screen model that stores an injected Gson and Application alongside the base class, which gets
 * the repository manager. On destroy the base cleanup runs first, then both fields are cleared.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.SettingContract;

import javax.inject.Inject;

/**
 * Model of the Setting screen; its contract has no calls.
 */
@ActivityScope
public class SettingModel extends BaseModel implements SettingContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Dagger passes the repository manager from the graph, and it is handed straight to BaseModel.
     */
    @Inject
    public SettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on both fields read null, so nothing may use them once the screen is
        // destroyed.
        this.mGson = null;
        this.mApplication = null;
    }
}
