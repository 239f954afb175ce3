/*
 * Keeps an injected Gson and Application together with the repository manager passed to BaseModel,
 * and declares no data requests here. onDestroy() clears the injected fields once the base class
 * has done its own cleanup.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.obraria.brickcoltd.mvp.contract.WebViewDrawContract;

import javax.inject.Inject;

@ActivityScope
public class WebViewDrawModel extends BaseModel implements WebViewDrawContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Dagger supplies the repository manager through this constructor, so its parameters must stay
     * as they are. mGson and mApplication are set only after it finishes.
     */
    @Inject
    public WebViewDrawModel(IRepositoryManager repositoryManager) {//构造方法参数不要随意更改,Dagger 需要使用此构造函数为被注入的对象传递参数
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling these after super.onDestroy() stops the finished model from holding the Gson or
        // the Application.
        this.mGson = null;
        this.mApplication = null;
    }
}
