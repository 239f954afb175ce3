/*
 * Sets up Dagger injection for CircleSearchActivity from CircleSearchModule, the bound
 * CircleSearchContract.View and whatever the AppComponent dependency exposes.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleSearchModule;
import com.obraria.brickcoltd.mvp.contract.CircleSearchContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleSearchActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleSearch screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleSearchModule.class, dependencies = AppComponent.class)
public interface CircleSearchComponent {
    void inject(CircleSearchActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleSearchComponent.Builder view(CircleSearchContract.View view);

        /**
         * Only the AppComponent's provision methods are reachable from here; it must be set before
         * build() or that call throws IllegalStateException.
         */
        CircleSearchComponent.Builder appComponent(AppComponent appComponent);

        CircleSearchComponent build();
    }
}
