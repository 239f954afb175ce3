/*
 * Dagger graph for FreeDrawRoleActivity combining FreeDrawRoleModule, the
 * FreeDrawRoleContract.View bound by the builder and the AppComponent's exposed objects.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.FreeDrawRoleModule;
import com.obraria.brickcoltd.mvp.contract.FreeDrawRoleContract;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawRoleActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the FreeDrawRole screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = FreeDrawRoleModule.class, dependencies = AppComponent.class)
public interface FreeDrawRoleComponent {
    void inject(FreeDrawRoleActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        FreeDrawRoleComponent.Builder view(FreeDrawRoleContract.View view);

        FreeDrawRoleComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was not set.
         */
        FreeDrawRoleComponent build();
    }
}
