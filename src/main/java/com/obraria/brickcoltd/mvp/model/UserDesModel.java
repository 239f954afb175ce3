/*
 * Model for UserDesContract that adds no requests of its own. It holds the repository manager
 * through BaseModel, plus injected Gson and Application, and onDestroy clears both fields after
 * the base cleanup.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.UserDesContract;

import javax.inject.Inject;

@ActivityScope
public class UserDesModel extends BaseModel implements UserDesContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public UserDesModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
