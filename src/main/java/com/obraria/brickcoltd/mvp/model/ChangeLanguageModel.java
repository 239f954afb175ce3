/*
 * A model with no requests of its own. It only receives the repository manager, Gson and
 * Application, and onDestroy runs the base cleanup before clearing the two injected fields.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.ChangeLanguageContract;

import javax.inject.Inject;

@ActivityScope
public class ChangeLanguageModel extends BaseModel implements ChangeLanguageContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChangeLanguageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
