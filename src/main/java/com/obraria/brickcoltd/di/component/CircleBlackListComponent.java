/*
 * Sets up Dagger for CircleBlackListActivity: the builder binds the CircleBlackListContract.View
 * and takes an AppComponent, and inject then supplies the activity's dependencies from
 * CircleBlackListModule and those two.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleBlackListModule;
import com.obraria.brickcoltd.mvp.contract.CircleBlackListContract;
import com.obraria.brickcoltd.mvp.ui.circle.CircleBlackListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleBlackList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleBlackListModule.class, dependencies = AppComponent.class)
public interface CircleBlackListComponent {
    void inject(CircleBlackListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * A null view is rejected.
         */
        @BindsInstance
        CircleBlackListComponent.Builder view(CircleBlackListContract.View view);

        CircleBlackListComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException when either setter was not called.
         */
        CircleBlackListComponent build();
    }
}
