/*
 * Describes the Dagger graph for CircleMyCircleListActivity: the builder takes a
 * CircleMyCircleListContract.View and an AppComponent, and CircleMyCircleListModule's bindings may
 * rely on either.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleMyCircleListModule;
import com.obraria.brickcoltd.mvp.contract.CircleMyCircleListContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleMyCircleListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleMyCircleList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleMyCircleListModule.class, dependencies = AppComponent.class)
public interface CircleMyCircleListComponent {
    void inject(CircleMyCircleListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleMyCircleListComponent.Builder view(CircleMyCircleListContract.View view);

        CircleMyCircleListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both called; each
         * returned component keeps its own scoped instances.
         */
        CircleMyCircleListComponent build();
    }
}
