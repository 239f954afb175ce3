/*
 * Dagger graph for a WebViewAddress activity: the view and AppComponent go in through the builder,
 * and inject() on the activity then uses WebViewAddressModule's bindings.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.WebViewAddressModule;
import com.obraria.brickcoltd.mvp.contract.WebViewAddressContract;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewAddressActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the WebViewAddress screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = WebViewAddressModule.class, dependencies = AppComponent.class)
public interface WebViewAddressComponent {
    void inject(WebViewAddressActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The instance goes into the graph as it is; the generated setter rejects null, so pass a
         * real view.
         */
        @BindsInstance
        WebViewAddressComponent.Builder view(WebViewAddressContract.View view);

        WebViewAddressComponent.Builder appComponent(AppComponent appComponent);

        WebViewAddressComponent build();
    }
}
