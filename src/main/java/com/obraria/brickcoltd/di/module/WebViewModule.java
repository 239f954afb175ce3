/*
 * Dagger module that tells the graph to supply WebViewModel wherever WebViewContract.Model is
 * requested, with no provider method body.
 */
package com.obraria.brickcoltd.di.module;

import com.obraria.brickcoltd.mvp.contract.WebViewContract;
import com.obraria.brickcoltd.mvp.model.WebViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WebViewModule {

    @Binds
    abstract WebViewContract.Model bindWebViewModel(WebViewModel model);

}
