/*
 * Describes Dagger injection for FreeDrawOrderActivity, built from FreeDrawOrderModule, the
 * FreeDrawOrderContract.View passed to the builder and objects exposed by the AppComponent.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.FreeDrawOrderModule;
import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderContract;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawOrderActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the FreeDrawOrder screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = FreeDrawOrderModule.class, dependencies = AppComponent.class)
public interface FreeDrawOrderComponent {
    void inject(FreeDrawOrderActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The graph supplies this same object wherever FreeDrawOrderContract.View is needed; null
         * is refused with NullPointerException.
         */
        @BindsInstance
        FreeDrawOrderComponent.Builder view(FreeDrawOrderContract.View view);

        FreeDrawOrderComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails if either setter was skipped.
         */
        FreeDrawOrderComponent build();
    }
}
