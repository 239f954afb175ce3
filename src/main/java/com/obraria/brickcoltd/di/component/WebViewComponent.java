/*
 * Dagger component for a WebView activity: the builder collects the view and AppComponent, build()
 * creates the graph, and inject() fills the activity's fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.WebViewModule;
import com.obraria.brickcoltd.mvp.contract.WebViewContract;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the WebView screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = WebViewModule.class, dependencies = AppComponent.class)
public interface WebViewComponent {
    void inject(WebViewActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        WebViewComponent.Builder view(WebViewContract.View view);

        /**
         * Only bindings that AppComponent exposes are reachable from here, and build() fails if
         * this is left unset.
         */
        WebViewComponent.Builder appComponent(AppComponent appComponent);

        WebViewComponent build();
    }
}
