/*
 * Dagger graph that injects FreeDrawActivity using FreeDrawModule, the view handed to the builder
 * and whatever the AppComponent exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.FreeDrawModule;
import com.obraria.brickcoltd.mvp.contract.FreeDrawContract;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the FreeDraw screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = FreeDrawModule.class, dependencies = AppComponent.class)
public interface FreeDrawComponent {
    void inject(FreeDrawActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        FreeDrawComponent.Builder view(FreeDrawContract.View view);

        FreeDrawComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Requires both setters; throws IllegalStateException otherwise.
         */
        FreeDrawComponent build();
    }
}
