/*
 * Declares how Dagger injects CircleListActivity, from CircleListModule plus the
 * CircleListContract.View and AppComponent handed to the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleListModule;
import com.obraria.brickcoltd.mvp.contract.CircleListContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleListModule.class, dependencies = AppComponent.class)
public interface CircleListComponent {
    void inject(CircleListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleListComponent.Builder view(CircleListContract.View view);

        CircleListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Requires both setters.
         */
        CircleListComponent build();
    }
}
