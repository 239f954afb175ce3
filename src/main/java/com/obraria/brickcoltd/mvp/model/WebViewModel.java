/*
 * Screen model that holds an injected Gson and Application next to the base class, which takes the
 * repository manager. Destroying it runs the base cleanup, then clears both fields.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.WebViewContract;

import javax.inject.Inject;

/**
 * Model of the WebView screen; its contract has no calls.
 */
@ActivityScope
public class WebViewModel extends BaseModel implements WebViewContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Dagger supplies the repository manager, and BaseModel receives it. The two fields are
     * injected only after this constructor returns.
     */
    @Inject
    public WebViewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mGson and mApplication are null, so any later call that uses them would
        // fail.
        this.mGson = null;
        this.mApplication = null;
    }
}
