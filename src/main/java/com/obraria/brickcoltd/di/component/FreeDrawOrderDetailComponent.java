/*
 * Sets up Dagger for FreeDrawOrderDetailActivity: the builder binds the view and takes an
 * AppComponent, and inject then supplies the activity's dependencies from
 * FreeDrawOrderDetailModule and those two.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.FreeDrawOrderDetailModule;
import com.obraria.brickcoltd.mvp.contract.FreeDrawOrderDetailContract;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawOrderDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the FreeDrawOrderDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = FreeDrawOrderDetailModule.class, dependencies = AppComponent.class)
public interface FreeDrawOrderDetailComponent {
    void inject(FreeDrawOrderDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        FreeDrawOrderDetailComponent.Builder view(FreeDrawOrderDetailContract.View view);

        FreeDrawOrderDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException when view or appComponent is missing; every call yields a
         * separate component with its own scoped instances.
         */
        FreeDrawOrderDetailComponent build();
    }
}
