/*
 * Dagger component for a WebShare activity. It joins WebShareModule with AppComponent's exposed
 * bindings, and an @ActivityScope binding gives one instance per built component.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.WebShareModule;
import com.obraria.brickcoltd.mvp.contract.WebShareContract;
import com.obraria.brickcoltd.mvp.ui.activity.WebShareActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the WebShare screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = WebShareModule.class, dependencies = AppComponent.class)
public interface WebShareComponent {
    void inject(WebShareActivity activity);

    /**
     * Dagger implements this builder, so each setter returns the builder and calls can be chained.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        WebShareComponent.Builder view(WebShareContract.View view);

        WebShareComponent.Builder appComponent(AppComponent appComponent);

        WebShareComponent build();
    }
}
