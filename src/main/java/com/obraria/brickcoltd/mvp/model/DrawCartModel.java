/*
 * An activity-scoped model that passes the repository manager to BaseModel and receives Gson and
 * Application by field injection. It releases both references in onDestroy, after the superclass
 * teardown has run, and declares no request methods of its own.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.DrawCartContract;

import javax.inject.Inject;

@ActivityScope
public class DrawCartModel extends BaseModel implements DrawCartContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public DrawCartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
