/*
 * Model that sends no requests of its own. It keeps the repository manager through its base class,
 * holds injected Gson and Application fields, and clears both in onDestroy after the base cleanup
 * has run.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.SignUpMapContract;

import javax.inject.Inject;

@ActivityScope
public class SignUpMapModel extends BaseModel implements SignUpMapContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public SignUpMapModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
