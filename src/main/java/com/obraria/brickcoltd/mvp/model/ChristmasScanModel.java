/*
 * A model for the Christmas scan contract with no requests of its own. It only receives Gson and
 * Application references and clears them in onDestroy() after the base class's onDestroy() has
 * run.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.ChristmasScanContract;

import javax.inject.Inject;

@ActivityScope
public class ChristmasScanModel extends BaseModel implements ChristmasScanContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChristmasScanModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the fields ends this model's hold on them, and reads after this point return
        // null.
        this.mGson = null;
        this.mApplication = null;
    }
}
