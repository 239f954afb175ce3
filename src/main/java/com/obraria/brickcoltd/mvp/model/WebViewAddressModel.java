/*
 * Holds an injected Gson and Application next to the repository manager handed to BaseModel, and
 * defines no request methods here. onDestroy() releases the two injected references after the base
 * cleanup.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.WebViewAddressContract;

import javax.inject.Inject;

@ActivityScope
public class WebViewAddressModel extends BaseModel implements WebViewAddressContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Dagger calls this constructor to pass in the repository manager, so its parameter list must
     * not change. The two fields are injected only after it returns.
     */
    @Inject
    public WebViewAddressModel(IRepositoryManager repositoryManager) {//构造方法参数不要随意更改,Dagger 需要使用此构造函数为被注入的对象传递参数
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy() so the destroyed model keeps no reference to the Gson or
        // the Application.
        this.mGson = null;
        this.mApplication = null;
    }
}
