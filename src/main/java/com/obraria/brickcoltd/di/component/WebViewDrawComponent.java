/*
 * Dagger graph for a WebViewDraw activity: it combines WebViewDrawModule, the bound view and
 * AppComponent's exposed bindings, with one graph per activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.WebViewDrawModule;
import com.obraria.brickcoltd.mvp.contract.WebViewDrawContract;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewDrawActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the WebViewDraw screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = WebViewDrawModule.class, dependencies = AppComponent.class)
public interface WebViewDrawComponent {
    /**
     * The activity's injected fields are filled from this component, so this must run before those
     * fields are read.
     */
    void inject(WebViewDrawActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        WebViewDrawComponent.Builder view(WebViewDrawContract.View view);

        WebViewDrawComponent.Builder appComponent(AppComponent appComponent);

        WebViewDrawComponent build();
    }
}
