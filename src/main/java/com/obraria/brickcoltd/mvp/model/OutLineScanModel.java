/*
 * Model for the scan screen with no request methods of its own. It keeps the repository manager
 * passed to its base class, plus an injected Gson and Application that it drops on destroy.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.OutLineScanContract;

import javax.inject.Inject;

/**
 * OutLineScanContract 的 Model 层实现类
 */
@ActivityScope
public class OutLineScanModel extends BaseModel implements OutLineScanContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public OutLineScanModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the fields releases the Application reference after teardown, and any later
        // read of mGson or mApplication returns null.
        this.mGson = null;
        this.mApplication = null;
    }
}
